/*
 * Builds the leaderboard row binding by finding all its views in one pass over the inflated tree
 * and handing them to the abstract parent. A static table maps each view id to a slot in an
 * eight-entry array, and the constructor casts those slots into the parent's fields. Nothing in
 * the layout is bound to a variable, so the rebind hooks do nothing and report no pending work.
 */
package com.ixvobex.studyedge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvobex.studyedge.R;

/**
 * Binds list_item_leader_board. Its seven views are found by id; the adapter fills them.
 */
public class ListItemLeaderBoardBindingImpl extends ListItemLeaderBoardBinding  {

    /**
     * Maps view ids to slots 1 through 7; slot 0 holds the root, which is why mapBindings is asked
     * for 8 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtv_position, 1);
        sViewsWithIds.put(R.id.imgv_poster_image, 2);
        sViewsWithIds.put(R.id.txtv_user_name, 3);
        sViewsWithIds.put(R.id.txtv_user_city, 4);
        sViewsWithIds.put(R.id.txtv_user_state, 5);
        sViewsWithIds.put(R.id.txtv_user_points, 6);
        sViewsWithIds.put(R.id.txtv_label_karma_points, 7);
    }

    public ListItemLeaderBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ListItemLeaderBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not slot order; for example slot 2
        // becomes the poster image and slot 7 the karma label.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // After the root's tag is cleared on the line above, this binding is stored on it so a
        // later lookup on the same view finds it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is rejected, because this layout declares no variables.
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
