/*
 * Binds item_member's name, tele and no text views for a list row. It finds each view by id once
 * in the constructor and keeps it in the fields, so a row holder can reach them without repeated
 * lookups.
 */
package com.dorlelor.dorlelor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dorlelor.dorlelor.R;

/**
 * Binds item_member's three text views; the layout has no variables or expressions.
 */
public class ItemMemberBindingImpl extends ItemMemberBinding {

    public ItemMemberBindingImpl(DataBindingComponent component, View root) {
        // Each field is null if the inflated layout lacks that id.
        super(component, root, root.findViewById(R.id.name), root.findViewById(R.id.tele), root.findViewById(R.id.no));
        // Tags the root so DataBindingUtil can find this binding again from the row's view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever needs rebinding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that no variable of that id exists.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings has no work.
        return false;
    }
}
