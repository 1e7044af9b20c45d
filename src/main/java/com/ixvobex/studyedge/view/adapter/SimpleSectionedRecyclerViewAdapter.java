/*
 * Wraps another RecyclerView adapter and inserts header rows at chosen positions, translating
 * between positions in the combined list and positions in the base adapter. setSections sorts the
 * headers, gives each one its position in the combined list and stores them in a SparseArray keyed
 * by that position. The other methods look up that array to decide whether a row is a header or a
 * shifted base row. View type 0 is reserved for headers and base view types are shifted up by one.
 * A data observer on the base adapter forwards its change events and hides every row while the
 * base adapter is empty.
 */
package com.ixvobex.studyedge.view.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.databinding.SavedVideosHeaderBinding;
import com.ixvobex.studyedge.model.videodownload.Header;

import java.util.Arrays;
import java.util.Comparator;

public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * False when the base adapter last reported zero items; getItemCount then returns 0, so
     * headers are not shown on their own.
     */
    private boolean mValid = true;
    private RecyclerView.Adapter mBaseAdapter;
    private SparseArray<Header> mSections;

    private static final int SECTION_TYPE = 0;

    public SimpleSectionedRecyclerViewAdapter(RecyclerView.Adapter baseAdapter) {

        mSections = new SparseArray<>();

        mBaseAdapter = baseAdapter;
        // Ranges are forwarded with the base adapter's positions as given, with no header offset
        // applied.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mValid = mBaseAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mValid = mBaseAdapter.getItemCount() > 0;
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mValid = mBaseAdapter.getItemCount() > 0;
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mValid = mBaseAdapter.getItemCount() > 0;
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    private boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by the header's index; for example, headers
        // at rows 0 and 4 get MAX_VALUE and MAX_VALUE - 1.
        return isSectionHeaderPosition(position)
                ? Integer.MAX_VALUE - mSections.indexOfKey(position)
                : mBaseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        if (viewType == SECTION_TYPE) {
            SavedVideosHeaderBinding binding =
                    SavedVideosHeaderBinding.inflate(
                            LayoutInflater.from(parent.getContext()), parent, false);
            return new SectionViewHolder(binding);
        }

        return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A section at position 0 shows the header layout instead of the separator; without one,
        // position 0 is a base item.
        if (position == 0 && isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).unbind();
        } else if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).bind(mSections.get(position));
        } else {
            mBaseAdapter.onBindViewHolder(
                    holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // The count adds one row per header to the base items.
        return mValid ? mBaseAdapter.getItemCount() + mSections.size() : 0;
    }

    private int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }

        int offset = 0;
        // Subtracts one for each header at or before the row, which works because headers are
        // stored in ascending order. Example: headers with first positions 0 and 3 sit at rows 0
        // and 4, so row 5 maps to base position 3 and row 2 maps to base position 1.
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).getSectionedPosition() <= sectionedPosition) {
                offset--;
            } else {
                break;
            }
        }
        return sectionedPosition + offset;
    }

    public void setSections(Header[] sections) {
        mSections.clear();

        // Sorts the caller's array in place by first position; headers with equal first positions
        // compare as equal.
        Arrays.sort(
                sections,
                new Comparator<Header>() {
                    @Override
                    public int compare(Header o, Header o1) {
                        return (o.getFirstPosition() == o1.getFirstPosition())
                                ? 0
                                : ((o.getFirstPosition() < o1.getFirstPosition())
                                ? -1
                                : 1);
                    }
                });

        // Each earlier header pushes later ones down by one row, so first positions 0 and 3 become
        // rows 0 and 4. Equal first positions still get distinct, rising keys, which suits append.
        int offset = 0;
        for (Header section : sections) {
            section.setSectionedPosition(section.getFirstPosition() + offset);
            mSections.append(
                    section.getSectionedPosition(), section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {

        final SavedVideosHeaderBinding binding;

        SectionViewHolder(SavedVideosHeaderBinding dataBinding) {
            super(dataBinding.getRoot());
            binding = dataBinding;
        }

        void bind(Header section) {
            // Headers below the top row show only the separator with the header data bound, while
            // unbind shows the full header layout for row 0.
            binding.txtvSeparator.setVisibility(View.VISIBLE);
            binding.llHeader.setVisibility(View.GONE);
            binding.setMHeader(section);
            binding.executePendingBindings();
        }

        void unbind() {
            binding.txtvSeparator.setVisibility(View.GONE);
            binding.llHeader.setVisibility(View.VISIBLE);
        }
    }
}
