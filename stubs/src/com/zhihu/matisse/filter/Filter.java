// Stand-in for Matisse Filter: rejects media items of the types it constrains.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);
}
