/*
 * Binds a live-assistant screen layout to a LiveHelper variable, and hides or disables several
 * views when the helper's shop info reports a lesson type. The public constructor has mapBindings
 * collect 63 view slots, using the included title layout and the id table from the static block.
 * It then hands the slots to the parent constructor and keeps a few untagged containers itself.
 * Setting the helper or invalidating marks bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the same lock, derives one visibility
 * flag from the helper, and then runs the included title binding.
 */
package com.briralia.handshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briralia.handshop.R;

public class ActLiveAssistantBindingImpl extends ActLiveAssistantBinding{
	/**
	 * Bit 0x1 marks a changed helper and bit 0x2 a full invalidation; starting at -1 sets every
	 * bit until the constructor's invalidateAll narrows it to 0x2.
	 */
	private long mDirtyFlags = -1L;
	/**
	 * The root in slot 0 holds one include, common_title_layout, whose binding lands in slot 8; 63
	 * is the total slot count that mapBindings also receives.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(63);
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes.setIncludes(0, new String[]{"common_title_layout"}, new int[]{8}, new int[]{R.layout.common_title_layout});
		// Maps each view id to its slot in the bindings array, drawing ids from both the app's R
		// class and the sswb module's. Slots 9 to 62 hold views that the parent class exposes but
		// this class never updates.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.briralia.sswb.R.id.refreshLayout, 9);
		sViewsWithIds.put(com.briralia.sswb.R.id.appBarLayout, 10);
		sViewsWithIds.put(com.briralia.sswb.R.id.toolbarLayout, 11);
		sViewsWithIds.put(com.briralia.sswb.R.id.liveStatusLayout, 12);
		sViewsWithIds.put(R.id.tvLivePlanTime, 13);
		sViewsWithIds.put(com.briralia.sswb.R.id.tvTitle, 14);
		sViewsWithIds.put(R.id.layoutPartSellSetting, 15);
		sViewsWithIds.put(R.id.flowPartSell, 16);
		sViewsWithIds.put(R.id.switchPartSell, 17);
		sViewsWithIds.put(R.id.tvOpenLivePartSell1, 18);
		sViewsWithIds.put(R.id.tvOpenLivePartSell2, 19);
		sViewsWithIds.put(R.id.partSellFore, 20);
		sViewsWithIds.put(R.id.layoutPartSell, 21);
		sViewsWithIds.put(com.briralia.sswb.R.id.line, 22);
		sViewsWithIds.put(R.id.llUserHead, 23);
		sViewsWithIds.put(R.id.userNumDes, 24);
		sViewsWithIds.put(R.id.child3, 25);
		sViewsWithIds.put(R.id.tvDataPreview, 26);
		sViewsWithIds.put(com.briralia.sswb.R.id.tvAudienceNum, 27);
		sViewsWithIds.put(R.id.tvFansNum, 28);
		sViewsWithIds.put(R.id.tvNewAddNum, 29);
		sViewsWithIds.put(R.id.tvOrderNum, 30);
		sViewsWithIds.put(R.id.tvStatusTitle, 31);
		sViewsWithIds.put(R.id.btnDelay, 32);
		sViewsWithIds.put(com.briralia.sswb.R.id.imgLiveCover, 33);
		sViewsWithIds.put(R.id.tvRedPoint, 34);
		sViewsWithIds.put(R.id.tvAssistantLiveStatus, 35);
		sViewsWithIds.put(R.id.tvAssistantDes, 36);
		sViewsWithIds.put(R.id.layoutComment, 37);
		sViewsWithIds.put(R.id.layoutLiveAudience, 38);
		sViewsWithIds.put(R.id.layoutShareLive, 39);
		sViewsWithIds.put(R.id.layoutLiveInvite, 40);
		sViewsWithIds.put(R.id.tvSetting, 41);
		sViewsWithIds.put(R.id.flowFun, 42);
		sViewsWithIds.put(R.id.flowPopularity, 43);
		sViewsWithIds.put(R.id.imgPopularity, 44);
		sViewsWithIds.put(R.id.btnPopularity, 45);
		sViewsWithIds.put(R.id.flowSignUp, 46);
		sViewsWithIds.put(R.id.imgSignUp, 47);
		sViewsWithIds.put(R.id.btnSignUp, 48);
		sViewsWithIds.put(R.id.flowLike, 49);
		sViewsWithIds.put(R.id.imgLike, 50);
		sViewsWithIds.put(R.id.btnLike, 51);
		sViewsWithIds.put(R.id.flowLottery, 52);
		sViewsWithIds.put(R.id.imgLottery, 53);
		sViewsWithIds.put(R.id.btnLottery, 54);
		sViewsWithIds.put(R.id.flowRedBag, 55);
		sViewsWithIds.put(R.id.imgRedBag, 56);
		sViewsWithIds.put(R.id.btnRedBag, 57);
		sViewsWithIds.put(R.id.flowCouponBag, 58);
		sViewsWithIds.put(R.id.imgCouponBag, 59);
		sViewsWithIds.put(R.id.btnCouponBag, 60);
		sViewsWithIds.put(com.briralia.sswb.R.id.layoutContent, 61);
		sViewsWithIds.put(R.id.imgKf, 62);
	}
	/**
	 * Slots 1, 2, 3 and 6 have no id entry, so they are held here; executeBindings toggles
	 * boundView2, boundView3 and boundView6, while boundView1 is only untagged.
	 */
	private final android.widget.LinearLayout boundView1;
	private final androidx.constraintlayout.widget.ConstraintLayout boundView2;
	private final android.widget.LinearLayout boundView3;
	private final android.widget.LinearLayout boundView6;
	private final com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayoutBinding;

	public ActLiveAssistantBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Slots are collected before delegating, so the private constructor receives views already
		// found by id or by binding tag.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
	}
	private ActLiveAssistantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each cast picks a slot by its index; the 0 is the count of observed local fields, which
		// matches onFieldChange having no cases.
		super(bindingComponent, root, 0
			, (com.google.android.material.appbar.AppBarLayout) bindings[10]
			, (android.widget.TextView) bindings[60]
			, (com.briralia.handshop.view.CustomBgButton) bindings[32]
			, (android.widget.TextView) bindings[51]
			, (android.widget.TextView) bindings[54]
			, (android.widget.TextView) bindings[45]
			, (android.widget.TextView) bindings[57]
			, (android.widget.TextView) bindings[48]
			, (android.widget.TextView) bindings[25]
			, (android.widget.RelativeLayout) bindings[0]
			, (androidx.constraintlayout.helper.widget.Flow) bindings[58]
			, (androidx.constraintlayout.helper.widget.Flow) bindings[42]
			, (androidx.constraintlayout.helper.widget.Flow) bindings[49]
			, (androidx.constraintlayout.helper.widget.Flow) bindings[52]
			, (androidx.constraintlayout.helper.widget.Flow) bindings[16]
			, (androidx.constraintlayout.helper.widget.Flow) bindings[43]
			, (androidx.constraintlayout.helper.widget.Flow) bindings[55]
			, (androidx.constraintlayout.helper.widget.Flow) bindings[46]
			, (android.widget.ImageView) bindings[59]
			, (android.widget.ImageView) bindings[62]
			, (android.widget.ImageView) bindings[50]
			, (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[33]
			, (android.widget.ImageView) bindings[53]
			, (android.widget.ImageView) bindings[44]
			, (android.widget.ImageView) bindings[56]
			, (android.widget.ImageView) bindings[47]
			, (android.widget.LinearLayout) bindings[4]
			, (com.briralia.handshop.view.custombg.CustomBgLinearLayout) bindings[37]
			, (android.widget.LinearLayout) bindings[5]
			, (android.widget.FrameLayout) bindings[61]
			, (com.briralia.handshop.view.custombg.CustomBgLinearLayout) bindings[38]
			, (com.briralia.handshop.view.custombg.CustomBgLinearLayout) bindings[40]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
			, (com.briralia.handshop.view.custombg.CustomBgLinearLayout) bindings[39]
			, (android.view.View) bindings[22]
			, (com.briralia.handshop.view.LiveStatusNotifyLayout) bindings[12]
			, (android.widget.LinearLayout) bindings[23]
			, (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[20]
			, (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
			, (com.kyleduo.switchbutton.SwitchButton) bindings[17]
			, (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
			, (android.widget.TextView) bindings[36]
			, (android.widget.TextView) bindings[35]
			, (android.widget.TextView) bindings[27]
			, (android.widget.TextView) bindings[26]
			, (android.widget.TextView) bindings[28]
			, (android.widget.TextView) bindings[13]
			, (android.widget.TextView) bindings[29]
			, (android.widget.TextView) bindings[18]
			, (android.widget.TextView) bindings[19]
			, (android.widget.TextView) bindings[30]
			, (android.widget.ImageView) bindings[34]
			, (android.widget.TextView) bindings[41]
			, (android.widget.TextView) bindings[31]
			, (android.widget.TextView) bindings[14]
			, (android.widget.TextView) bindings[24]
			);
		// Once these views are held in fields, the tags that mapBindings used to find them are
		// cleared.
		this.contentLayout.setTag(null);
		this.layoutAudienceNum.setTag(null);
		this.layoutCommentLiveAudienceContainer.setTag(null);
		this.layoutSetting.setTag(null);
		// The title include is registered as a contained binding. invalidateAll,
		// hasPendingBindings, setLifecycleOwner and executeBindings each pass their work on to it
		// as well.
		this.titleLayoutBinding = (com.briralia.handshop.databinding.CommonTitleLayoutBinding) bindings[8];
		setContainedBinding(this.titleLayoutBinding);
		this.boundView1 = (android.widget.LinearLayout) bindings[1];
		this.boundView1.setTag(null);
		this.boundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
		this.boundView2.setTag(null);
		this.boundView3 = (android.widget.LinearLayout) bindings[3];
		this.boundView3.setTag(null);
		this.boundView6 = (android.widget.LinearLayout) bindings[6];
		this.boundView6.setTag(null);
		// invalidateAll schedules the first bind with flags 0x2, so the toggled views get their
		// state even if no helper is ever supplied.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigning rather than OR-ing drops a pending 0x1 bit; nothing is lost, because
				// either bit triggers the same recomputation.
				mDirtyFlags = 0x2L;
		}
		titleLayoutBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Own flags are read under the lock, and the include is checked only after releasing
			// it.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (titleLayoutBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// 19 is the variable id for liveHelper, the same id that setLiveHelper passes to
		// notifyPropertyChanged; any other id returns false to report that nothing was set.
		if (19 == variableId) {
			setLiveHelper((com.briralia.handshop.helper.LiveHelper) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setLiveHelper(com.briralia.handshop.helper.LiveHelper LiveHelper) {
		// The field is written before the dirty bit is set, so the rebind that follows reads the
		// new helper.
		this.mLiveHelper = LiveHelper;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The include gets the same lifecycle owner, so both bindings share one owner.
		titleLayoutBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so every change notification is ignored and reported as false.
		switch (localFieldId) {
			default:
				return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Taking and zeroing the flags in one locked step means a setLiveHelper arriving during
		// this bind sets a fresh bit and leads to another pass, instead of being wiped.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean isNotLessonType = false;
		com.briralia.handshop.helper.LiveHelper mLiveHelper = this.mLiveHelper;
		com.briralia.handshop.modle.live.LiveShopInfo liveShopInfo = null;
		boolean isLessonType = false;

		// Example: a helper whose shop info is a lesson gives isLessonType true and
		// isNotLessonType false, hiding the layouts and making the audience area unclickable. A
		// null helper or null shop info leaves isLessonType false, so every target receives true.
		if ((dirtyFlags & 0x3L) != 0) {

			if (mLiveHelper != null) {
				// read mLiveHelper.liveShopInfo
				liveShopInfo = mLiveHelper.getLiveShopInfo();
			}

			if (liveShopInfo != null) {
				// read mLiveHelper.liveShopInfo.isLessonType
				isLessonType = liveShopInfo.isLessonType();
			}

			// read !mLiveHelper.liveShopInfo.isLessonType
			isNotLessonType = !isLessonType;
		}
		// This uses the same mask as the block above, so the setters run whenever the value was
		// recomputed and never with a stale default.
		if ((dirtyFlags & 0x3L) != 0) {

			this.layoutAudienceNum.setClickable(isNotLessonType);
			com.briralia.handshop.ext.ViewExtKt.setVisible(this.layoutCommentLiveAudienceContainer, isNotLessonType);
			com.briralia.handshop.ext.ViewExtKt.setVisible(this.layoutSetting, isNotLessonType);
			com.briralia.handshop.ext.ViewExtKt.setVisible(this.boundView2, isNotLessonType);
			com.briralia.handshop.ext.ViewExtKt.setVisible(this.boundView3, isNotLessonType);
			com.briralia.handshop.ext.ViewExtKt.setVisible(this.boundView6, isNotLessonType);
		}
		// The include is bound after this binding's own views on every pass, whether or not any
		// local bit was set.
		executeBindingsOn(titleLayoutBinding);
	}
}
