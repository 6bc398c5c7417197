package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsario.fullparttimejobs.Activity.DashboardActivity;
import com.alsario.fullparttimejobs.Activity.RegisterActivity;
import com.alsario.fullparttimejobs.Activity.UpdateResumeActivity;
import com.alsario.fullparttimejobs.common.Config;
import com.alsario.fullparttimejobs.common.Constant;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.gotev.uploadservice.UploadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProfileTest extends AppHarness {

    private static UpdateResumeActivity openProfile() {
        UpdateResumeActivity activity = Robolectric.buildActivity(UpdateResumeActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.firstNameEt).length() > 0);
        return activity;
    }

    private static void pickInto(Activity activity, int field, String... rows) {
        activity.findViewById(field).performClick();
        pick(rows);
        latestDialog().findViewById(R.id.submit_search).performClick();
    }

    private static void choose(Activity activity, int field, int choice) {
        activity.findViewById(field).performClick();
        latestDialog().findViewById(choice).performClick();
        latestDialog().findViewById(R.id.apply).performClick();
    }

    @Test
    public void theFormIsFilledFromTheServerItsPickersFillTheFieldsAndSaveStoresThem() throws Exception {
        signUp(newEmail(), "secret1");
        UpdateResumeActivity activity = openProfile();
        assertEquals("Patel", text(activity, R.id.lastNameEt));
        assertEquals("Pune", text(activity, R.id.cityEt));

        pickInto(activity, R.id.countryEt, "Nepal");
        pickInto(activity, R.id.stateEt, "Maharashtra");
        pickInto(activity, R.id.cityEt, "Surat");
        pickInto(activity, R.id.skillEt, "Java", "Kotlin", "SQL", "Selling", "Cooking", "English");
        pickInto(activity, R.id.departmentEt, "Sales");
        pickInto(activity, R.id.designationEt, "Sales Executive");
        pickInto(activity, R.id.locationEt, "Mumbai");
        choose(activity, R.id.languageEt, R.id.textHindi);
        choose(activity, R.id.relocateEt, R.id.textYes);
        choose(activity, R.id.genderEt, R.id.textMale);
        activity.findViewById(R.id.birthdayEt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        date.updateDate(1998, 0, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.salaryEt, "40000");

        assertEquals("Java, Kotlin, SQL, Selling, Cooking", text(activity, R.id.skillEt));
        assertEquals("english, hindi", text(activity, R.id.languageEt));
        activity.btnSave.performClick();
        assertEquals(DashboardActivity.class.getName(), waitForStart(activity).getComponent().getClassName());

        UpdateResumeActivity reopened = openProfile();
        String[][] expected = {{"Nepal", "country"}, {"Maharashtra", "state"}, {"Surat", "city"}, {"Sales", "department"},
                {"Sales Executive", "job_category"}, {"Mumbai", "preferred_location"}, {"Yes", "willing_to_relocation"},
                {"Male", "gender"}, {"1998-1-2", "dob"}, {"40000", "expected_salary"}};
        for (String[] field : expected) {
            assertEquals(field[1], field[0], serverProfile().getString(field[1]));
        }
        assertEquals("Surat", text(reopened, R.id.cityEt));
    }

    @Test
    public void tickingEnglishAddsItToTheLanguagesTheProfileHolds() throws Exception {
        signUp(newEmail(), "secret1");
        serverReply(Constant.PROFILE_UPDATE_URL + "&languages=hindi");
        UpdateResumeActivity activity = openProfile();
        choose(activity, R.id.languageEt, R.id.textEnglish);
        assertEquals("hindi, english", text(activity, R.id.languageEt));
    }

    @Test
    public void aStatePickedAtRegisterIsNotAddedToTheOnePickedInTheProfile() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        pickInto(register, R.id.stateEt, "Gujarat");
        assertEquals("Gujarat", text(register, R.id.stateEt));
        signUp(newEmail(), "secret1");
        UpdateResumeActivity activity = openProfile();
        pickInto(activity, R.id.stateEt, "Maharashtra");
        assertEquals("Maharashtra", text(activity, R.id.stateEt));
    }

    @Test
    public void aPickedPreferredLocationIsNotAddedToTheCityPickedNext() {
        signUp(newEmail(), "secret1");
        UpdateResumeActivity activity = openProfile();
        pickInto(activity, R.id.locationEt, "Pune");
        pickInto(activity, R.id.cityEt, "Mumbai");
        assertEquals("Mumbai", text(activity, R.id.cityEt));
    }

    @Test
    public void uncheckingANameKeepsTheLongerPickedNameThatBeginsWithIt() {
        signUp(newEmail(), "secret1");
        UpdateResumeActivity activity = openProfile();
        pickInto(activity, R.id.cityEt, "Mumbai", "Mumbai Suburban", "Mumbai");
        pickInto(activity, R.id.skillEt, "Java", "JavaScript", "Java");
        pickInto(activity, R.id.departmentEt, "IT", "IT Support", "IT");
        pickInto(activity, R.id.designationEt, "Chef", "Chef de Partie", "Chef");
        assertEquals("Mumbai Suburban", text(activity, R.id.cityEt));
        assertEquals("JavaScript", text(activity, R.id.skillEt));
        assertEquals("IT Support", text(activity, R.id.departmentEt));
        assertEquals("Chef de Partie", text(activity, R.id.designationEt));
    }

    @Test
    public void aPickedPhotoAndResumeAreUploadedAndTheResumeCanBeViewed() throws Exception {
        signUp(newEmail(), "secret1");
        UpdateResumeActivity activity = openProfile();
        activity.btnView.performClick();
        waitForToast("Please upload resume first!!!");

        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        activity.captureImage.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        waitForToast("Image uploaded successfully");
        assertNotEquals("null", serverProfile().getString("pimg"));

        File resume = new File("target/resume-test.pdf");
        Files.write(resume.toPath(), "%PDF-1.4 resume".getBytes(StandardCharsets.UTF_8));
        activity.btnUpload.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(resume)));
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        waitFor(() -> {
            try {
                return !serverProfile().getString("resume").equals("null");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        UpdateResumeActivity reopened = openProfile();
        reopened.btnView.performClick();
        Uri viewed = shadowOf(reopened).getNextStartedActivity().getData();
        assertEquals(Config.FILE_PATH_URL + serverProfile().getString("resume"), viewed.toString());
        try (InputStream in = new URL(viewed.toString()).openStream()) {
            assertEquals("%PDF-1.4 resume", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void changePasswordRefusesEmptyFieldsAWrongOldPasswordAndMismatchedNewOnes() {
        signUp(newEmail(), "secret1");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(dashboard).clickMenuItem(R.id.nav_forgot_password);
        Dialog dialog = latestDialog();
        EditText oldPass = dialog.findViewById(R.id.oldPassEt);
        EditText newPass = dialog.findViewById(R.id.newPassEt);
        EditText confirmPass = dialog.findViewById(R.id.confirmPassEt);
        TextView response = dialog.findViewById(R.id.passwordResetResponse);
        View change = dialog.findViewById(R.id.change);

        change.performClick();
        assertNotNull(oldPass.getError());
        oldPass.setText("secret1");
        change.performClick();
        assertNotNull(newPass.getError());
        newPass.setText("new1");
        change.performClick();
        assertNotNull(confirmPass.getError());

        confirmPass.setText("new2");
        change.performClick();
        assertEquals("New passwords do not match", response.getText().toString());
        oldPass.setText("wrong");
        change.performClick();
        assertEquals("Old password is incorrect", response.getText().toString());
        assertEquals(View.VISIBLE, response.getVisibility());
    }
}
