/*
 * The login screen's view layer. LoginActivityViewModel decides the steps and calls the show and
 * hide methods here. This class wires the back button and the subject spinner, builds the school
 * list with the view model as its click listener, and passes the institution's subjects and the US
 * login answers back to the view model. A school pick sets the institution, fetches its subjects
 * and fills the spinner. A subject pick stores its id and shows the Facebook button, and
 * onRegisterSucceed ends in startApp, which replaces this screen with DrawerActivity.
 */
package com.ixvobex.studyedge.view.activity.studyedge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.AccessToken;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.studyedge.LoginRequestServices;
import com.ixvobex.studyedge.databinding.ActivityLoginSeBinding;
import com.ixvobex.studyedge.model.BasicSE;
import com.ixvobex.studyedge.model.login.Data;
import com.ixvobex.studyedge.model.school.School;
import com.ixvobex.studyedge.model.studyedge.model.us.SubjectUs;
import com.ixvobex.studyedge.model.subject.Subject;
import com.ixvobex.studyedge.stub.facebook.FacebookSignIn;
import com.ixvobex.studyedge.util.DialogAlertUtil;
import com.ixvobex.studyedge.view.activity.BaseActivity;
import com.ixvobex.studyedge.view.activity.DrawerActivity;
import com.ixvobex.studyedge.view.adapter.studyedge.SchoolFragmentAdapter;
import com.ixvobex.studyedge.viewmodel.activity.studyedge.LoginActivityViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The login screen: first where the user studies (college, high school, or an existing account),
 * then the school and subject, then guest, US (a chosen institution) or Facebook login.
 * LoginActivityViewModel handles the layout's clicks and drives the screen through the methods
 * below; this activity hears the institution's subjects and the US login.
 */
public class LoginActivity extends BaseActivity implements LoginActivityViewModel.LoginActivityEvents,
        LoginRequestServices.SplashSubjectsEvents, LoginRequestServices.LoginUsEvents {

    /**
     * Replaced on each createSchoolList call.
     */
    public SchoolFragmentAdapter mSchoolAdapter;
    /**
     * The subjects last passed to showSubjectsList, in spinner order after the prompt; the list
     * starts empty and is never null.
     */
    private List<Subject> shownSubjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeDataBindingAndViewModel();
        // Set after initializeDataBindingAndViewModel, because the view model does not exist
        // before that call.
        getBinding().setMHandler(getViewModel());
        getBinding().btnBack.setOnClickListener(v -> {
            // Back returns to the school step: the school choice and second terms are shown, and
            // the login content, every option and the back button itself are hidden.
            showSelectSchoolsContent(true);
            showLoginContent(false);
            hideLoginOptions();
            showSecondTerms(true);
            showBackButton(false);
        });
        getBinding().spSubjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt.
                if (position > 0) {
                    // The prompt shifts indexes by one, so spinner position 3 is
                    // shownSubjects.get(2).
                    getViewModel().setSubjectId(shownSubjects.get(position - 1).getId());
                    showFacebookButton(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void initializeDataBindingAndViewModel() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_se);
        mHandler = ViewModelProviders.of(this).get(LoginActivityViewModel.class);
    }

    @Override
    protected ActivityLoginSeBinding getBinding() {
        return (ActivityLoginSeBinding) mBinding;
    }

    @Override
    protected LoginActivityViewModel getViewModel() {
        return (LoginActivityViewModel) mHandler;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    public void showLoading(boolean show) {
        getBinding().pbLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showFacebookButton(boolean show) {
        getBinding().btnFacebook.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showSchoolButton(boolean show) {
        getBinding().btnSchool.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showSubjectButton(boolean show) {
        getBinding().btnSubject.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showBackButton(boolean show) {
        getBinding().btnBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showSecondTerms(boolean show) {
        getBinding().txtvSecondTerms.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showSelectSchoolsContent(boolean show) {
        getBinding().llSelectSchools.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showLoginContent(boolean show) {
        getBinding().llLoginContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideLoginOptions() {
        // Hides the three option buttons and both pick lists, but not the login content itself.
        showSchoolButton(false);
        showSubjectButton(false);
        showFacebookButton(false);
        getBinding().rvSchools.setVisibility(View.GONE);
        getBinding().spSubjects.setVisibility(View.GONE);
    }

    /**
     * Offers the subjects in the subject spinner, behind a prompt; choosing one keeps it in the
     * view model and shows the login button.
     */
    public void showSubjectsList(List<Subject> subjects, int schoolId) {
        // Replaced before the adapter is set so that spinner positions and shownSubjects stay
        // aligned; the list is held, not copied.
        shownSubjects = subjects;
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.text_choose_subject));
        for (Subject subject : subjects) {
            names.add(subject.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        getBinding().spSubjects.setAdapter(adapter);
        getBinding().spSubjects.setVisibility(View.VISIBLE);
    }

    public void createSchoolList(Context context, List<School> schools) {
        // The view model is passed as the SchoolItemClick listener, so a row tap goes to it
        // together with this context.
        mSchoolAdapter = new SchoolFragmentAdapter(context, schools, getViewModel());
        getBinding().rvSchools.setLayoutManager(new LinearLayoutManager(context));
        getBinding().rvSchools.setAdapter(mSchoolAdapter);
    }

    public void showAlert(String title, String message) {
        AlertDialog.Builder builder = DialogAlertUtil.create(title, message, this);
        // A single OK button, placed as the negative button, that only dismisses the dialog.
        builder.setNegativeButton(getString(R.string.text_ok), (dialog, which) -> dialog.dismiss());
        DialogAlertUtil.show(builder);
    }

    public void startApp() {
        startActivity(new Intent(this, DrawerActivity.class));
        // finish() removes the login screen, so back from DrawerActivity does not return here.
        finish();
    }

    @Override
    public void onRegisterSucceed() {
        startApp();
    }

    /**
     * The chosen school becomes the view model's institution; its own subjects are asked for next.
     */
    @Override
    public void onSchoolSelected(School school) {
        // The order matters: the institution id is stored and the list closed before the request,
        // and loading stays on until onSplashSubjectsSuccess or onSplashSubjectsFailure turns it
        // off.
        getViewModel().setInstitutionId(school.getId());
        getBinding().rvSchools.setVisibility(View.GONE);
        getBinding().btnSchool.setText(school.getName());
        showLoading(true);
        getViewModel().onUsSchoolClick(this, this, school.getId(), getViewModel().getIsHighSchool(), school);
    }

    /**
     * The institution's subjects replace the level's, so the list offers only those.
     */
    @Override
    public void onSplashSubjectsSuccess(Context context, BasicSE<HashMap<Integer, SubjectUs>> subjects, School school) {
        showLoading(false);
        // The view model converts the id-keyed map into its own list and keeps it, and the spinner
        // is then filled from that same list.
        getViewModel().setSubjectList(getViewModel().convertToList(subjects.getData()));
        showSubjectsList(getViewModel().getSubjectList(), getViewModel().getSchoolId());
    }

    @Override
    public void onSplashSubjectsFailure(Context context) {
        showLoading(false);
        // The earlier subject list, if any, stays in the spinner.
        showAlert(getString(R.string.title_heads_up), getString(R.string.text_please_try_again));
    }

    /**
     * The US login answers like the other logins: errors show their dialog, a session starts the app.
     */
    @Override
    public void onLoginUsSuccess(Context context, BasicSE<Data> basicSE) {
        // As the guest login: the chosen school and subject are kept for the app's folder.
        getViewModel().onLoginGuestSuccess(context, basicSE, getViewModel().getSubjectId(), getViewModel().getSchoolId());
    }

    @Override
    public void onLoginUsFailure(Context context) {
        // A failed US login gets the same handling as a failed guest login.
        getViewModel().onLoginGuestFailure(context);
    }

    @Override
    public void onFacebookLoginClicked() {
        // A null token means no login took place, and the button stays visible for another try.
        AccessToken accessToken = FacebookSignIn.logIn(this);
        if (accessToken != null) {
            showLoading(true);
            // Hiding the button while the request runs keeps it from being tapped twice.
            showFacebookButton(false);
            getViewModel().logInWithFacebook(this, accessToken);
        }
    }

    @Override
    public void onOpenSlideUpClick() {
        getBinding().rvSchools.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOpenSpinner() {
        getBinding().spSubjects.setVisibility(View.VISIBLE);
        // The spinner is made visible first, then performClick opens its dropdown as if it had
        // been tapped.
        getBinding().spSubjects.performClick();
    }

    @Override
    public void openSubjectSlideUp() {
        // Same as onOpenSpinner, since the subject picker on this screen is the spinner.
        onOpenSpinner();
    }
}
