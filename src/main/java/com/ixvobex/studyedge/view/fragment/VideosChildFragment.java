package com.ixvobex.studyedge.view.fragment;

import androidx.fragment.app.Fragment;

import com.ixvobex.studyedge.model.videos.Child;

/**
 * Lists the videos and resources of a folder. Its rows (list_item_video_child) call the handlers
 * below with the row's child, which may be null.
 */
public class VideosChildFragment extends Fragment {

    public void onItemClicked(Child child) {
    }

    public void onPdfClick(Child child) {
    }

    public void onDesmosLinkClicked(Child child) {
    }

    public void onTYClicked(Child child) {
    }

    public void onOpenVideoOptionsClick(Child child) {
    }

    public void onDownloadClicked(Child child) {
    }

    public void onCancelClicked(Child child) {
    }
}
