/*
 * Shows one level's subjects as a plain list. onCreateView creates the list and asks the login
 * services for the splash data of the level stored in the arguments. The success callback fills
 * the list with the subject names and routes a tap to the DrawerActivity, and a failure only shows
 * a toast. A new request is made every time the view is created.
 */
package com.ixvobex.studyedge.view.fragment.studyedge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.studyedge.LoginRequestServices;
import com.ixvobex.studyedge.model.BasicSE;
import com.ixvobex.studyedge.model.splash.SplashData;
import com.ixvobex.studyedge.model.subject.Subject;
import com.ixvobex.studyedge.view.activity.DrawerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the course tabs (SubjectListPagerAdapter): the subjects of one level, as the login
 * screen gets them. A tapped subject is handed to the DrawerActivity.
 */
public class SubjectListFragment extends Fragment implements LoginRequestServices.SplashEvents {

    private static final String KEY_IS_HIGH_SCHOOL = "is_high_school";

    private ListView mList;

    /**
     * The level is an int flag that is passed unchanged to getSplash.
     */
    public static SubjectListFragment newInstance(int isHighSchool) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_IS_HIGH_SCHOOL, isHighSchool);
        SubjectListFragment fragment = new SubjectListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is created before the request, so the callback always has a view to fill.
        mList = new ListView(getContext());
        LoginRequestServices.getInstance().getSplash(getContext(), getContext(), getArguments().getInt(KEY_IS_HIGH_SCHOOL), this);
        return mList;
    }

    @Override
    public void onSplashSuccess(Context context, BasicSE<SplashData> splashSE) {
        final List<Subject> subjects = splashSE.getData().getSubjectsList();
        // Names are added in the order of the subjects, so a tapped position is also the index of
        // its subject.
        List<String> names = new ArrayList<>();
        for (Subject subject : subjects) {
            names.add(subject.getName());
        }
        mList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // The callback context must be a DrawerActivity; the click keeps the subject list from
        // this answer.
        mList.setOnItemClickListener((parent, view, position, id) ->
                ((DrawerActivity) context).onSubjectPicked(subjects.get(position)));
    }

    @Override
    public void onSplashFailure(Context context) {
        Toast.makeText(context, R.string.text_please_try_again, Toast.LENGTH_SHORT).show();
    }
}
