// Stand-in for EasyFloat PermissionUtils: checks the overlay permission and asks for it in the system settings.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean checkPermission(Context context) {
        // Below Android 6 this stub reports the permission as granted; there the library also
        // checks vendor-specific permission settings on some devices.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity, OnPermissionResult result) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.result = result;
        activity.getFragmentManager().beginTransaction().add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    public static class PermissionFragment extends Fragment {
        OnPermissionResult result;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName())), 199);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (result != null) {
                result.permissionResult(checkPermission(getActivity()));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
