/*
 * Drives the login screen. Choosing a school fetches splash data, which is the school and subject
 * lists, whenever the school level changes. The user then logs in as a guest, through an
 * institution login, or through Facebook with an optional registration step. Requests go through
 * the LoginRequestServices singleton, mostly with this object as the callback. The callbacks
 * update the LoginActivity view and, on success, save the returned data as JSON in SessionManager.
 * Each handler casts its Context to LoginActivity or LoginActivityEvents, and fields such as
 * schoolId, institutionId, isHighSchool and isRegister carry the user's choices from one call to
 * the next.
 */
package com.ixvobex.studyedge.viewmodel.activity.studyedge;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.studyedge.LoginRequestServices;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.model.BasicSE;
import com.ixvobex.studyedge.model.login.Data;
import com.ixvobex.studyedge.model.school.School;
import com.ixvobex.studyedge.model.splash.SplashData;
import com.ixvobex.studyedge.model.studyedge.model.us.ProfessorUs;
import com.ixvobex.studyedge.model.studyedge.model.us.SubjectUs;
import com.ixvobex.studyedge.model.subject.Subject;
import com.ixvobex.studyedge.util.DialogAlertUtil;
import com.ixvobex.studyedge.util.SubjectMapper;
import com.ixvobex.studyedge.util.validator.EmailValidator;
import com.ixvobex.studyedge.util.validator.EmptyValidator;
import com.ixvobex.studyedge.view.activity.WebViewActivity;
import com.ixvobex.studyedge.view.activity.studyedge.LoginActivity;
import com.ixvobex.studyedge.view.adapter.studyedge.SchoolFragmentAdapter;
import com.ixvobex.studyedge.viewmodel.activity.BaseActivityViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginActivityViewModel extends BaseActivityViewModel implements LoginRequestServices.LoginWithFacebookEvents,
        LoginRequestServices.LoginEvents, LoginRequestServices.SplashEvents, LoginRequestServices.LoginGuestEvents,
        SchoolFragmentAdapter.SchoolItemClick {

    private static final String TAG = LoginActivityViewModel.class.getSimpleName();
    /**
     * Sent with every login request and saved to preferences on success. showLoginGuestOptions
     * resets it to 0 whenever the level changes.
     */
    private int subjectId;
    /**
     * A value above 0 means a school is chosen, which routes onFacebookLoginClicked to the guest
     * or institution login.
     */
    private int schoolId;
    private boolean isItAFreeSubject;
    /**
     * Starts as null. showLoginGuestOptions sets it to 0 when it rebuilds the lists, and any value
     * above 0 selects the institution login.
     */
    private Integer institutionId;
    private ProfessorUs selectedProfessorUs;
    private List<School> schoolList;
    private List<Subject> subjectList;
    /**
     * -1 is the start value (again after a failed fetch), so the first school choice with any
     * other level counts as a change and fetches splash data.
     */
    private int isHighSchool = -1;
    /**
     * Written by onChooseSchool just before the splash fetch and read afterwards by
     * showLoginGuestOptions to decide whether to rebuild the pickers.
     */
    private boolean changedHighSchool = false;
    private EmptyValidator emptyValidator;
    private EmailValidator emailValidator;
    /**
     * Subjects offered during registration, taken from the first entry of the Facebook response's
     * subjects array.
     */
    private List<Subject> subjectListUF;
    /**
     * Set to true when the Facebook response asks for registration. While no school is chosen,
     * this makes the login button use the stored token.
     */
    private boolean isRegister = false;
    /**
     * Stored by logInWithFacebook and read again by the registration branch of
     * onFacebookLoginClicked.
     */
    private AccessToken facebookToken;

    public LoginActivityViewModel() {
        emptyValidator = new EmptyValidator();
        emailValidator = new EmailValidator();
    }

    public boolean isItAFreeSubject() {
        return isItAFreeSubject;
    }

    public void setIsItAFreeSubject(boolean isItAFreeSubject) {
        this.isItAFreeSubject = isItAFreeSubject;
    }

    public List<School> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(List<School> schoolList) {
        this.schoolList = schoolList;
    }

    public List<Subject> getSubjectListUF() {
        return subjectListUF;
    }

    public void setSubjectListUF(List<Subject> subjectListUF) {
        this.subjectListUF = subjectListUF;
    }

    public ProfessorUs getSelectedProfessorUs() {
        return selectedProfessorUs;
    }

    public void setSelectedProfessorUs(ProfessorUs professorUs) {
        this.selectedProfessorUs = professorUs;
    }

    public List<Subject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<Subject> subjectList) {
        this.subjectList = subjectList;
    }

    @Override
    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public Integer getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(Integer institutionId) {
        this.institutionId = institutionId;
    }

    public int getIsHighSchool() {
        return isHighSchool;
    }

    public void setIsHighSchool(int isHighSchool) {
        this.isHighSchool = isHighSchool;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        selectedProfessorUs = null;
    }

    @Override
    public void onLoginWithFacebookSuccess(final Context callerContext, BasicSE<Data> basicSE) {
        AlertDialog.Builder errorDialog;
        LoginActivity loginActivity;

        if (basicSE.getErrors() != null && (basicSE.getErrors().getUser() != null
                || basicSE.getErrors().getAccessDenied() != null)) {

            if (basicSE.getErrors().getAccessDenied() != null)
                errorDialog = DialogAlertUtil.create("Access Denied",
                        basicSE.getErrors().getAccessDenied(), callerContext);
            else if (basicSE.getErrors().getUser() != null)
                errorDialog = DialogAlertUtil.create(basicSE.getErrors().getUser().getId(),
                        basicSE.getErrors().getUser().getMsg(), callerContext);
            else
                errorDialog = DialogAlertUtil.create(callerContext.getString(R.string.title_heads_up),
                        callerContext.getString(R.string.text_please_try_again), callerContext);
            loginActivity = ((LoginActivity) callerContext);
            loginActivity.showLoading(false);
            loginActivity.showFacebookButton(true);
            // Pressing OK logs the session out through SessionManager before the dialog closes, so
            // a rejected login leaves no stored session.
            errorDialog.setNegativeButton(callerContext.getString(R.string.text_ok), (dialog, which) -> {
                SessionManager.getInstance().logOut(callerContext);
                dialog.dismiss();
            });

            DialogAlertUtil.show(errorDialog);

        } else if (basicSE.getData().getRegister() != null) {

            loginActivity = ((LoginActivity) callerContext);
            loginActivity.showLoading(false);
            // From here on, onChooseSchool and onFacebookLoginClicked treat the user as
            // registering.
            this.isRegister = true;
            subjectListUF = basicSE.getData().getSubjectsArray().get(0);
            loginActivity.showSchoolButton(false);
            loginActivity.showSubjectsList(subjectListUF, getSchoolId());

        } else {
            Gson gson = new Gson();
            String myJson = gson.toJson(basicSE.data);
            SessionManager.getInstance().saveLogInData(myJson);
            ((LoginActivity) callerContext).startApp();
        }
    }

    @Override
    public void onLoginWithFacebookFailure(Context callerContextInstance) {
        LoginActivity loginActivity = ((LoginActivity) callerContextInstance);
        loginActivity.showLoading(false);
        loginActivity.showFacebookButton(true);
        loginActivity.showAlert(callerContextInstance.getString(R.string.title_heads_up),
                callerContextInstance.getString(R.string.text_please_try_again));
    }

    @Override
    public void onLoginSuccess(Context callerContext, BasicSE<Data> basicSE) {
        AlertDialog.Builder dialog;
        LoginActivity loginActivity = ((LoginActivity) callerContext);
        loginActivity.showLoading(false);
        if (basicSE.getErrors() != null && (basicSE.getErrors().getUser() != null
                || basicSE.getErrors().getAccessDenied() != null)) {

            if (basicSE.getErrors().getAccessDenied() != null)
                dialog = DialogAlertUtil.create("Access Denied",
                        basicSE.getErrors().getAccessDenied(), callerContext);
            else if (basicSE.getErrors().getUser() != null)
                dialog = DialogAlertUtil.create(basicSE.getErrors().getUser().getId(),
                        basicSE.getErrors().getUser().getMsg(), callerContext);
            else
                dialog = DialogAlertUtil.create(basicSE.getErrors().getId(),
                        basicSE.getErrors().getMsg(), callerContext);

            loginActivity.showFacebookButton(true);
            dialog.setNegativeButton(callerContext.getString(R.string.text_ok), (dialog1, which) -> {
                SessionManager.getInstance().logOut(callerContext);
                dialog1.dismiss();
            });

            DialogAlertUtil.show(dialog);

        } else {
            Gson gson = new Gson();
            String myJson = gson.toJson(basicSE.data);
            SessionManager.getInstance().saveLogInData(myJson);
            setToPreferencesSubjectId(subjectId);

            ((LoginActivityEvents) callerContext).onRegisterSucceed();
        }
    }

    @Override
    public void onLoginFailure(Context context) {
        LoginActivity loginActivity = ((LoginActivity) context);
        loginActivity.showSelectSchoolsContent(true);
        loginActivity.showLoginContent(false);
        loginActivity.hideLoginOptions();
        loginActivity.showBackButton(false);
        loginActivity.showAlert(context.getString(R.string.title_heads_up),
                context.getString(R.string.text_please_try_again));
    }

    @Override
    public void onLoginGuestSuccess(Context context, BasicSE<Data> basicSE, int subjectId, int schoolId) {
        AlertDialog.Builder dialog;
        LoginActivity loginActivity = ((LoginActivity) context);
        loginActivity.showLoading(false);

        if (basicSE.getErrors() != null && (basicSE.getErrors().getUser() != null
                || basicSE.getErrors().getAccessDenied() != null)) {

            if (basicSE.getErrors().getAccessDenied() != null)
                dialog = DialogAlertUtil.create("Access Denied", basicSE.getErrors().getAccessDenied(),
                        context);
            else if (basicSE.getErrors().getUser() != null)
                dialog = DialogAlertUtil.create(basicSE.getErrors().getUser().getId(),
                        basicSE.getErrors().getUser().getMsg(), context);
            else
                dialog = DialogAlertUtil.create(basicSE.getErrors().getId(),
                        basicSE.getErrors().getMsg(), context);

            loginActivity.showFacebookButton(true);
            dialog.setNegativeButton(context.getString(R.string.text_ok), (dialog1, which) -> {
                SessionManager.getInstance().logOut(context);
                dialog1.dismiss();
            });

            DialogAlertUtil.show(dialog);

        } else {
            Gson gson = new Gson();
            String myJson = gson.toJson(basicSE.data);
            SessionManager.getInstance().saveLogInData(myJson);
            setToPreferencesSchoolId(schoolId);
            setToPreferencesSubjectId(subjectId);
            ((LoginActivityEvents) context).onRegisterSucceed();
        }
    }

    @Override
    public void onLoginGuestFailure(Context context) {
        LoginActivity loginActivity = ((LoginActivity) context);
        loginActivity.showLoading(false);
        loginActivity.showFacebookButton(true);
        loginActivity.showAlert(context.getString(R.string.title_heads_up),
                context.getString(R.string.text_please_try_again));
    }

    @Override
    public void onSplashSuccess(Context context, BasicSE<SplashData> splashSE) {
        schoolList = splashSE.getData().getSchoolsList();
        subjectList = splashSE.getData().getSubjectsList();

        showLoginGuestOptions(context);
    }

    @Override
    public void onSplashFailure(Context context) {
        // Back to the start value, so choosing a school again fetches the lists anew.
        setIsHighSchool(-1);
        LoginActivity loginActivity = ((LoginActivity) context);
        loginActivity.showLoading(false);
        loginActivity.showFacebookButton(true);
        loginActivity.showAlert(context.getString(R.string.title_heads_up),
                context.getString(R.string.text_please_try_again));
    }

    @Override
    public void onSchoolItemClick(Context context, School school) {
        ((LoginActivityEvents) context).onSchoolSelected(school);
    }

    public void onFacebookLoginClicked(View view, Context context) {
        // Order matters: a chosen school means guest login (US login once an institution is
        // chosen) even when isRegister is set. The registration path needs facebookToken from
        // logInWithFacebook, or it throws NullPointerException.
        if (schoolId > 0) {
            LoginActivity loginActivity = ((LoginActivity) context);
            loginActivity.showLoading(true);
            loginActivity.showFacebookButton(false);
            // login ignores its two long arguments, so the zeros have no effect. The institution
            // login also reports to loginActivity, not to this object.
            if (institutionId != null && institutionId > 0)
                login(context, loginActivity, 0, 0, null, null, null, null, null);
            else
                LoginRequestServices.getInstance().loginGuest(loginActivity, context, schoolId, subjectId,
                        institutionId, this);
        } else if (isRegister) {
            LoginActivity loginActivity = ((LoginActivity) context);
            loginActivity.showLoading(true);
            loginActivity.showFacebookButton(false);
            LoginRequestServices.getInstance().login(loginActivity, context, facebookToken.getToken(),
                    schoolId, subjectId, this);

        } else
            ((LoginActivityEvents) context).onFacebookLoginClicked();
    }

    public void onTermsClicked(View view, Context context) {
        // Opens the terms page in WebViewActivity, with its address passed under the extra
        // key_url.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_url", "https://learning-portal.example/termsofuse/");
        context.startActivity(intent);
    }

    public void onChooseSchool(View view, int schoolId, int isHighSchool, Context context) {
        LoginActivity loginActivity = ((LoginActivity) context);
        loginActivity.showSecondTerms(false);
        this.setSchoolId(schoolId);
        loginActivity.showSelectSchoolsContent(false);
        loginActivity.showLoginContent(true);
        if (schoolId > 0) {
            loginActivity.showLoading(true);
            // A fetch happens only when the level differs from the stored one. The first choice
            // with level 1 differs from -1, so it fetches. A later school with level 1 reuses the
            // loaded lists.
            this.changedHighSchool = isHighSchool != getIsHighSchool();
            this.setIsHighSchool(isHighSchool);
            if (changedHighSchool)
                LoginRequestServices.getInstance().getSplash(loginActivity, context, isHighSchool, this);
            else
                showLoginGuestOptions(context);
        } else {
            // Choosing no school fetches nothing. A registering user sees the registration
            // subjects again.
            if (isRegister)
                loginActivity.showSubjectsList(subjectListUF, getSchoolId());
            loginActivity.showFacebookButton(true);
            loginActivity.showBackButton(true);
        }
    }

    public void openSlideUp(View view, Context context) {
        ((LoginActivityEvents) context).onOpenSlideUpClick();
    }

    public void openSubjectSlideUp(Context context) {
        ((LoginActivityEvents) context).openSubjectSlideUp();
    }

    public void openSpinner(View view, Context context) {
        ((LoginActivityEvents) context).onOpenSpinner();
    }

    public void logInWithFacebook(LoginActivity loginActivity, AccessToken accessToken) {
        // The token is stored before the request so that the later registration login can send it
        // again.
        this.facebookToken = accessToken;
        LoginRequestServices.getInstance().loginWithFacebook(loginActivity, loginActivity, accessToken.getToken(), this);
    }

    /**
     * Needs schoolList to have been loaded by onSplashSuccess. The lists are rebuilt when the
     * level changed or no school adapter exists yet, and then the institution and subject choices
     * are reset to 0.
     */
    private void showLoginGuestOptions(Context context) {
        LoginActivity loginActivity = ((LoginActivity) context);
        loginActivity.showLoading(false);
        loginActivity.showBackButton(true);
        if (changedHighSchool || loginActivity.mSchoolAdapter == null) {
            setInstitutionId(0);
            setSubjectId(0);
            // With no schools for this level, the subjects list is shown directly instead of a
            // school picker.
            if (schoolList.size() != 0) {
                loginActivity.createSchoolList(context, schoolList);
                loginActivity.showSchoolButton(true);
            } else {
                loginActivity.showSubjectsList(subjectList, getSchoolId());
            }
        } else {
            loginActivity.showSchoolButton(schoolList.size() != 0);
            // A level above 0 shows the subject picker. Otherwise, the subjects are shown only
            // once an institution is chosen, so level 0 with institution 0 shows neither.
            if (getIsHighSchool() > 0) {
                loginActivity.showSubjectButton(true);
                loginActivity.showFacebookButton(true);
            } else if (!institutionId.equals(0)) {
                loginActivity.showSubjectsList(subjectList, schoolId);
                loginActivity.showFacebookButton(true);
            }
        }
    }

    /**
     * The result goes to the given splashSubjectsEvents, not to this object.
     */
    public void onUsSchoolClick(Context context, LoginRequestServices.SplashSubjectsEvents splashSubjectsEvents,
                                int institutionId, int isHighSchool, School school) {
        LoginRequestServices.getInstance().splashSubjects(context, splashSubjectsEvents, institutionId, isHighSchool,
                school);
    }

    public void login(Context context, LoginRequestServices.LoginUsEvents loginUsEvents,
                      long expediente, long clinica,
                      Long profesor, String idaVale, String vueltaVale, String instituto, String profr) {
        // The stored schoolId, institutionId and subjectId are sent with the request, but
        // expediente and clinica are not forwarded.
        LoginRequestServices.getInstance().login(context, loginUsEvents, this.getSchoolId(),
                institutionId, subjectId, profesor, idaVale, vueltaVale, instituto, profr);
    }

    public ArrayList<Subject> convertToList(HashMap<Integer, SubjectUs> hashMap) {
        // The list follows the HashMap's value iteration order, not the order of the keys.
        return SubjectMapper.fromSubjectsUs(new ArrayList<>(hashMap.values()));
    }

    /**
     * The hosting activity must implement these callbacks, because the handlers above cast their
     * context to this interface.
     */
    public interface LoginActivityEvents {
        void onFacebookLoginClicked();
        void onSchoolSelected(School school);
        void onRegisterSucceed();
        void onOpenSlideUpClick();
        void onOpenSpinner();
        void openSubjectSlideUp();
    }
}
