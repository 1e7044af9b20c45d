/*
 * RecyclerView adapter for schools: each row is a TextView with the school's name, and a tap calls
 * SchoolItemClick. LoginActivity passes its view model as that listener.
 */
package com.ixvobex.studyedge.view.adapter.studyedge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.model.school.School;

import java.util.List;

/**
 * The login screen's list of schools, a list_item_school row each; tapping a row hands its school
 * to SchoolItemClick with the screen's context.
 */
public class SchoolFragmentAdapter extends RecyclerView.Adapter<SchoolFragmentAdapter.SchoolViewHolder> {

    /**
     * The context handed to the listener on taps; inflation uses the parent's context instead.
     */
    private final Context context;
    private final List<School> schools;
    private final SchoolItemClick listener;

    public SchoolFragmentAdapter(Context context, List<School> schools, SchoolItemClick listener) {
        this.context = context;
        this.schools = schools;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SchoolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of list_item_school must be a TextView for this cast to work.
        return new SchoolViewHolder((TextView) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_school, parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolViewHolder holder, int position) {
        School school = schools.get(position);
        holder.name.setText(school.getName());
        // Set again on every bind because holders are recycled, so a tap always reports the school
        // currently shown in that row.
        holder.name.setOnClickListener(v -> listener.onSchoolItemClick(context, school));
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    static class SchoolViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        SchoolViewHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    /**
     * Receives row taps, together with the adapter's stored context and the tapped school.
     */
    public interface SchoolItemClick {
        void onSchoolItemClick(Context context, School school);
    }
}
