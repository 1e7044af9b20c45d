package com.ixvobex.studyedge.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.model.videos.Child;
import com.ixvobex.studyedge.service.DownloadService;
import com.ixvobex.studyedge.view.activity.WebViewActivity;
import com.ixvobex.studyedge.view.adapter.VideosChildAdapter;
import com.ixvobex.studyedge.viewmodel.fragment.VideosChildFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos and resources of a folder. Its rows (list_item_video_child) call the handlers
 * below with the row's child; a null child does nothing.
 */
public class VideosChildFragment extends BaseFragment {

    private static final String KEY_FOLDER_ID = "folder_id";
    private static final String KEY_SUBJECT_NAME = "subject_name";

    private VideosChildFragmentViewModel mViewModel;
    private VideosChildAdapter mAdapter;

    public static VideosChildFragment newInstance(int folderId, String subjectName) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_FOLDER_ID, folderId);
        arguments.putString(KEY_SUBJECT_NAME, subjectName);
        VideosChildFragment fragment = new VideosChildFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_videos, container, false);
        final RecyclerView list = (RecyclerView) binding.getRoot();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewModel = ViewModelProviders.of(this).get(VideosChildFragmentViewModel.class);
        mViewModel.getChildren().observe(getViewLifecycleOwner(), children -> {
            mAdapter = new VideosChildAdapter(getContext(), mViewModel, this, children);
            list.setAdapter(mAdapter);
        });
        if (mViewModel.getChildren().getValue() == null) {
            mViewModel.loadChildren(getContext(), getFolderId());
        }
        return list;
    }

    private int getFolderId() {
        return getArguments().getInt(KEY_FOLDER_ID);
    }

    public void onItemClicked(Child child) {
        if (child != null) {
            mViewModel.playVideo(getActivity(), child, getFolderId());
        }
    }

    public void onPdfClick(Child child) {
        if (child != null) {
            openInWebView(child.getPdfUrl());
        }
    }

    public void onDesmosLinkClicked(Child child) {
        if (child != null) {
            openInWebView(child.getDesmosLink());
        }
    }

    public void onTYClicked(Child child) {
        if (child != null) {
            openInWebView(mViewModel.getTestYourselfUrl(child));
        }
    }

    /**
     * Offers what the row has besides the video: its PDF, its Desmos link, its test-yourself.
     */
    public void onOpenVideoOptionsClick(final Child child) {
        if (child == null) {
            return;
        }
        final List<String> options = new ArrayList<>();
        if (child.getPdfUrl() != null && !child.getPdfUrl().trim().isEmpty()) {
            options.add(getString(R.string.option_open_pdf));
        }
        if (child.getDesmosLink() != null) {
            options.add(getString(R.string.option_desmos));
        }
        if (child.getIsSatTestYourself() != null && child.getIsSatTestYourself() > 0) {
            options.add(getString(R.string.option_test_yourself));
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(child.getDisplayName())
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    String option = options.get(which);
                    if (option.equals(getString(R.string.option_open_pdf))) {
                        onPdfClick(child);
                    } else if (option.equals(getString(R.string.option_desmos))) {
                        onDesmosLinkClicked(child);
                    } else {
                        onTYClicked(child);
                    }
                })
                .setNegativeButton(R.string.text_cancel, null)
                .show();
    }

    public void onDownloadClicked(Child child) {
        if (child != null) {
            mViewModel.download(getContext(), child, getFolderId(), getArguments().getString(KEY_SUBJECT_NAME),
                    mAdapter.getChildren().indexOf(child));
        }
    }

    /**
     * Stops the running download (DownloadService's StopDownloadReceiver).
     */
    public void onCancelClicked(Child child) {
        if (child != null) {
            getContext().sendBroadcast(new Intent(DownloadService.StopDownloadReceiver.BROADCAST_TAG));
        }
    }

    private void openInWebView(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("key_url", url);
        startActivity(intent);
    }
}
