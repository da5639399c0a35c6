package com.dorlelor.dorlelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_member, written by hand where a Gradle build would generate it.
 */
public abstract class ItemMemberBinding extends ViewDataBinding {
    public final TextView name;
    public final TextView tele;
    public final TextView no;

    protected ItemMemberBinding(DataBindingComponent component, View root, TextView name, TextView tele, TextView no) {
        super(component, root, 0);
        this.name = name;
        this.tele = tele;
        this.no = no;
    }
}
