/*
 * Implements the part_subject_lists binding as one that does nothing beyond tagging its root.
 * Because the parent declares no views or variables, all rebind hooks are empty or return false.
 */
package com.ixvobex.studyedge.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of part_subject_lists: no views or variables are bound. */
public class PartSubjectListsBindingImpl extends PartSubjectListsBinding {

    public PartSubjectListsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        // Stores this binding on the root after clearing its previous tag.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
