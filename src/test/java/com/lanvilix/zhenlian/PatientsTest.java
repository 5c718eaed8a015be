/*
 * Robolectric tests of Home's patients page and the screens reached from a patient's detail:
 * editing and deleting, tags, medical records, prescribing, and the colour card. openPatientsPage
 * logs in and stores the built Home in the home field, which openDetail then needs to read the
 * detail's start; start turns each started intent into a live screen, and row forces a
 * RecyclerView to lay out so the view at a position can be tapped. Tests seed backEnd.store(),
 * drive the screens and check the stored patients, records and tags through patient(id) and the
 * store, waiting with waitFor wherever an answer arrives asynchronously.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.patients.activity.ComfirmPerscriptionInfoAcitivity;
import com.lanvilix.zhenlian.module.patients.activity.EditPatientActivity;
import com.lanvilix.zhenlian.module.patients.activity.MedicalRecord;
import com.lanvilix.zhenlian.module.patients.activity.MedicalRecordDetail;
import com.lanvilix.zhenlian.module.patients.activity.N14Colorcard;
import com.lanvilix.zhenlian.module.patients.activity.OpenPerscriptionAcitivity;
import com.lanvilix.zhenlian.module.patients.activity.PatientAddTagActivity;
import com.lanvilix.zhenlian.module.patients.activity.PatientsDetail;
import com.lanvilix.zhenlian.module.patients.activity.TagEdit;
import com.lanvilix.zhenlian.module.patients.activity.TagSave;
import com.lanvilix.zhenlian.module.patients.widget.TagPatientsDelAdapter;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The patients page and the screens it opens: a patient's detail, edit, tags, medical records and
 * the colour card.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {
    /**
     * JUnit applies the rule around each test; tests seed and read the back end's store and its
     * call log through it.
     */
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * Set by openPatientsPage and used by openDetail, so a detail can only be opened after the
     * page has been opened.
     */
    private HomeActivity home;

    /**
     * Logs in, opens Home's patients page and waits for its list.
     */
    private RecyclerView openPatientsPage() {
        // Home is built with the intent the login returns, then switched to the patients tab.
        home = Robolectric.buildActivity(HomeActivity.class, LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true))).setup().get();
        ((RadioGroup) home.findViewById(R.id.radio_group_button)).check(R.id.radio_uran);
        RecyclerView list = home.findViewById(R.id.rv_patients);
        // The list's adapter may be set later than the tab switch, so both its presence and a
        // first row are awaited.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Lays the list out at a fixed 720×640 so it has view holders, then scrolls and lays out
     * again, because scrollToPosition only takes effect at the next layout. A position that has no
     * holder yields null and fails with NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 640);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 640);
        // The lookup is by adapter position, so it stays correct after scrolling, when child index
        // and position differ.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Activity> T start(Activity from, Class<T> type) {
        // Consumes the next started intent and fails if it targets another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the detail of the patient at this row of the patients page.
     */
    private PatientsDetail openDetail(int position) {
        // Row 2 of the default list is 张伟, patient 1, which is why the tests below open position 2
        // and then check patient(1).
        row(openPatientsPage(), position).performClick();
        return start(home, PatientsDetail.class);
    }

    private JSONObject patient(int id) {
        // Returns null when no patient has the id, which lets the delete test check that the
        // patient is gone.
        return backEnd.server.store().getJSONArray("patients").stream().map(p -> (JSONObject) p)
                .filter(p -> p.getIntValue("id") == id).findFirst().orElse(null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void patientsPageListsLatestFirstPagesOnAndOpensTheDetail() {
        // Twenty patients in org 1 fill the first page, which holds 20 rows.
        for (int i = 0; i < 20; i++) {
            backEnd.store().getJSONArray("patients").add(new JSONObject().fluentPut("id", 100 + i).fluentPut("orgId", 1)
                    .fluentPut("userName", "患者" + i).fluentPut("sex", "男").fluentPut("birthday", "2000-01-01 10:20:30"));
        }
        // A patient of org 2 is seeded alongside the org-1 patients.
        backEnd.store().getJSONArray("patients").add(new JSONObject().fluentPut("id", 200).fluentPut("orgId", 2).fluentPut("userName", "别家"));
        RecyclerView list = openPatientsPage();
        assertEquals(20, list.getAdapter().getItemCount());
        // Laying out row 0 first gives the list a size, so scrollBy can reach its end and trigger
        // the next page.
        row(list, 0);
        list.scrollBy(0, 5000);
        // With the list latest-first, the second page brings in the older patients; 23 rows in
        // all, 张伟 last at position 22.
        waitFor(() -> list.getAdapter().getItemCount() == 23);
        assertEquals("张伟", ((TextView) row(list, 22).findViewById(R.id.username)).getText().toString());

        row(list, 22).performClick();
        PatientsDetail detail = start(home, PatientsDetail.class);
        assertEquals("张伟", text(detail, R.id.patientname));
        assertEquals("13900001111", text(detail, R.id.phone));
        // Tags are kept as one string with a comma after each tag, so a single tag shows a
        // trailing comma.
        assertEquals("高血压,", text(detail, R.id.tv_tags));
    }

    @Test
    public void editSavesThePatientAndTheDetailShowsIt() {
        PatientsDetail detail = openDetail(2);
        detail.findViewById(R.id.ll_edit).performClick();
        EditPatientActivity edit = start(detail, EditPatientActivity.class);
        assertEquals("张伟", text(edit, R.id.name));
        ((EditText) edit.findViewById(R.id.name)).setText("张伟强");
        ((EditText) edit.findViewById(R.id.address)).setText("北京市东城区1号");
        edit.findViewById(R.id.save).performClick();
        waitFor(edit::isFinishing);
        // The save request is awaited through the screen finishing; the birthday keeps its stored
        // time of day.
        assertEquals("张伟强", patient(1).getString("userName"));
        assertEquals("1980-03-15 10:20:30", patient(1).getString("birthday"));

        // Handing the edit's result intent back to the detail is what refreshes its name and
        // address.
        shadowOf(detail).receiveResult(new Intent(detail, EditPatientActivity.class), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("张伟强", text(detail, R.id.patientname));
        assertEquals("北京市东城区1号", text(detail, R.id.address));
    }

    @Test
    public void editRefusesAnEmptyNameAndDeletesOnConfirm() {
        PatientsDetail detail = openDetail(2);
        detail.findViewById(R.id.confirm).performClick();
        EditPatientActivity edit = start(detail, EditPatientActivity.class);
        ((EditText) edit.findViewById(R.id.name)).setText(" ");
        edit.findViewById(R.id.save).performClick();
        assertEquals(edit.getString(R.string.string69), ShadowToast.getTextOfLatestToast());
        assertFalse(backEnd.called("addPatient"));

        // Idling lets the screen finish setting up the title bar's right-hand action before it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_right_func).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(edit::isFinishing);
        assertNull(patient(1));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The detail closes itself on an OK result from the edit screen even with no data, since
        // its patient is gone.
        shadowOf(detail).receiveResult(new Intent(detail, EditPatientActivity.class), Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void tagsAreChosenFromTheOrganizationsAndANewTagIsGivenToPatients() {
        PatientsDetail detail = openDetail(2);
        detail.findViewById(R.id.ll_tags).performClick();
        EditPatientActivity edit = start(detail, EditPatientActivity.class);
        // The edit screen opened from the tags row starts the tag picker by itself, so no tap is
        // needed here.
        PatientAddTagActivity tags = start(edit, PatientAddTagActivity.class);
        RecyclerView all = tags.findViewById(R.id.taglist);
        // The organization has 3 tags; the patient already has 1 in my_taglist.
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        row(all, 2).performClick();
        // Tapping a tag of the organization adds it at once to the patient's own list, 1 + 1 = 2.
        assertEquals(2, tags.<RecyclerView>findViewById(R.id.my_taglist).getAdapter().getItemCount());
        tags.findViewById(R.id.newtag).performClick();
        waitFor(tags::isFinishing);
        // The tags are saved in list order as 高血压,慢病随访, with a comma after each.
        assertEquals("高血压,慢病随访,", patient(1).getString("tags"));
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());

        // A fresh picker with the same intent, to reach the new-tag screen from a clean state.
        tags = Robolectric.buildActivity(PatientAddTagActivity.class, tags.getIntent()).setup().get();
        tags.findViewById(R.id.tv_add_tag).performClick();
        TagSave newTag = start(tags, TagSave.class);
        RecyclerView patients = newTag.findViewById(R.id.recView);
        // the list is the app's patients list, which the patients page filled: wait for its reload
        // to mark the patient handed in
        waitFor(() -> patients.getAdapter().getItemCount() == 3 && UserDataUtils.getInstance()
                .getPatientsLists().stream().anyMatch(p -> p.getIsSelected() == 1));
        // Row 1 is patient 2; patient 1, who was handed in, is already selected, which the wait
        // above ensures.
        row(patients, 1).performClick();
        ((EditText) newTag.findViewById(R.id.inputMsg)).setText("复诊");
        newTag.findViewById(R.id.confirm).performClick();
        waitFor(newTag::isFinishing);
        assertEquals(PatientAddTagActivity.ENDTAG, shadowOf(newTag).getResultCode());
        // The new tag goes to each selected patient: patient 2 gets only 复诊, and patient 1 has it
        // appended.
        assertEquals("复诊,", patient(2).getString("tags"));
        assertTrue(patient(1).getString("tags").contains("复诊,"));
    }

    /**
     * A tag of the patient's opens the tag's patients: one is taken off it, and the others can be
     * ticked to be given it.
     */
    @Test
    public void aTagsPatientsAreGivenItAndTakenOff() {
        PatientsDetail detail = openDetail(2);
        detail.findViewById(R.id.ll_tags).performClick();
        EditPatientActivity edit = start(detail, EditPatientActivity.class);
        PatientAddTagActivity tags = start(edit, PatientAddTagActivity.class);
        // Row 0 of the patient's own tags is 高血压.
        row(tags.findViewById(R.id.my_taglist), 0).performClick();
        TagEdit tag = start(tags, TagEdit.class);
        assertEquals("高血压", text(tag, R.id.tv_title));
        RecyclerView patients = tag.findViewById(R.id.recView);
        // The tag's own list shows its patients; only 张伟 has 高血压 at first.
        waitFor(() -> patients.getAdapter().getItemCount() == 1);
        assertEquals("张伟", ((TextView) row(patients, 0).findViewById(R.id.username)).getText().toString());

        tag.findViewById(R.id.ll_add).performClick();
        // ll_add swaps in the list of patients without the tag, here 2 rows, without a request.
        assertEquals(2, patients.getAdapter().getItemCount());
        // Only row 1 is ticked; the untouched row stays as it was, as the empty tags of patient 2
        // below show.
        row(patients, 1).findViewById(R.id.add).performClick();
        tag.findViewById(R.id.confirm).performClick();
        // the list to tick, shown until the answer, has 2 rows too: wait for the tag's own list, reloaded
        waitFor(() -> "糖尿病,高血压,".equals(patient(3).getString("tags")) && patients.getAdapter() instanceof TagPatientsDelAdapter
                && patients.getAdapter().getItemCount() == 2);
        assertEquals("", patient(2).getString("tags"));

        // Row 0 is 张伟; removing him empties patient 1's tags, and the screen sets ENDTAG for its
        // caller.
        row(patients, 0).findViewById(R.id.iv_del).performClick();
        waitFor(() -> patients.getAdapter().getItemCount() == 1);
        assertEquals("", patient(1).getString("tags"));
        assertEquals(PatientAddTagActivity.ENDTAG, shadowOf(tag).getResultCode());
    }

    @Test
    public void medicalRecordsAreFilteredByDoctorAndOpenTheirDetail() {
        PatientsDetail detail = openDetail(2);
        detail.findViewById(R.id.go2MedicalRecord).performClick();
        MedicalRecord records = start(detail, MedicalRecord.class);
        RecyclerView list = records.findViewById(R.id.record);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The doctor filter's list lives in a popup held in the private menuPopup field; it is
        // awaited before opening so the filter has doctors to pick.
        waitFor(() -> ((RecyclerView) ((razerdp.basepopup.BasePopupWindow) DispensingTest.field(records, "menuPopup"))
                .findViewById(R.id.recyclerViewDoctor)).getAdapter().getItemCount() > 0);

        records.findViewById(R.id.shaixuan).performClick();
        View filter = shadowOf(records.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView doctors = filter.findViewById(R.id.recyclerViewDoctor);
        row(doctors, 0).performClick();
        // Clearing the request log makes backEnd.called prove that confirming the filter sent a
        // new getRecordList request.
        backEnd.store().getJSONArray("requests").clear();
        filter.findViewById(R.id.tv_confirm).performClick();
        // Filtering by the first doctor leaves 1 of the 2 records.
        waitFor(() -> backEnd.called("getRecordList") && list.getAdapter().getItemCount() == 1);

        row(list, 0).performClick();
        MedicalRecordDetail recordDetail = start(records, MedicalRecordDetail.class);
        // cl_zxcy becomes visible once the record detail has loaded its medicine section.
        waitFor(() -> recordDetail.findViewById(R.id.cl_zxcy).getVisibility() == View.VISIBLE);
        assertEquals("高血压", text(recordDetail, R.id.zhenduan));
        assertEquals("￥86.5", text(recordDetail, R.id.tv_zongji));
        assertEquals(1, recordDetail.<RecyclerView>findViewById(R.id.rv_zxcy).getAdapter().getItemCount());
    }

    private static View popup(Activity activity) {
        // The newest PopupWindow the app showed; call it right after the tap that opens one.
        return shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static int size(Activity activity, String list) {
        // Reads a private list of the screen through DispensingTest.field and counts it.
        return ((java.util.List<?>) DispensingTest.field(activity, list)).size();
    }

    /**
     * The confirm screen gives the prescription a usage and frequency from the dictionary, the
     * organization's additional costs (one taken off again) and another of its doctors as the
     * prescriber; the patient's record keeps them, its total holds the cost, and its detail shows
     * them.
     */
    @Test
    public void prescriptionWithAUsageAnExtraCostAndAPrescriberIsSavedAsARecordAndShown() {
        // A second doctor in org 1 makes the prescriber popup list 2 doctors, so 赵医生 sits at row
        // 1.
        backEnd.store().getJSONArray("users").add(new JSONObject().fluentPut("id", 2).fluentPut("userName", "赵医生").fluentPut("orgIds", new int[]{1}));
        PatientsDetail detail = openDetail(2);
        detail.findViewById(R.id.kaichufang).performClick();
        OpenPerscriptionAcitivity prescribe = start(detail, OpenPerscriptionAcitivity.class);
        assertEquals("张伟", text(prescribe, R.id.tv_title));
        RecyclerView medicines = prescribe.findViewById(R.id.rv_medicine);
        // 酸枣仁 first, then the bagged granules that StockCalls.json and ReceptionCalls.json seed for the same clinic
        waitFor(() -> medicines.getAdapter().getItemCount() == 4);
        // Adding one unit of 酸枣仁 sets the count to 1 and the price to 3.50.
        row(medicines, 0).findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(prescribe, R.id.tv_num));
        assertEquals("3.50", text(prescribe, R.id.tv_price));

        prescribe.findViewById(R.id.tv_check).performClick();
        // The check popup must be confirmed before the confirm screen is started.
        popup(prescribe).findViewById(R.id.tv_box_confirm).performClick();
        ComfirmPerscriptionInfoAcitivity confirm = start(prescribe, ComfirmPerscriptionInfoAcitivity.class);
        assertEquals("张伟", text(confirm, R.id.caigouren));
        assertEquals("1剂", text(confirm, R.id.tv_pingci_nun));
        // The usages, frequencies, extra costs and doctors load separately; all four are awaited
        // before any popup is used.
        waitFor(() -> size(confirm, "usages") == 3 && size(confirm, "frequencies") == 3 && size(confirm, "costOptions") == 2
                && size(confirm, "doctors") == 2);
        confirm.findViewById(R.id.tv_pingci_nun).performClick();
        View usage = popup(confirm);
        row(usage.findViewById(R.id.rv_usage), 0).performClick();
        row(usage.findViewById(R.id.rv_frequency), 1).performClick();
        // The summary joins doses, usage and frequency with two spaces each.
        assertEquals("1剂  口服  一日两次", text(confirm, R.id.tv_pingci_nun));

        confirm.findViewById(R.id.tv_fujiafeiyong).performClick();
        View costs = popup(confirm);
        row(costs.findViewById(R.id.rv_cost), 0).performClick();
        // Two costs picked add up to 15.0: 10.0 from row 0 and 5.0 from row 1.
        row(costs.findViewById(R.id.rv_cost), 1).performClick();
        costs.findViewById(R.id.tv_confirm).performClick();
        assertEquals("￥15.0", text(confirm, R.id.tv_fujiafeiyong));
        row(confirm.findViewById(R.id.rv_cost), 1).findViewById(R.id.iv_del).performClick();
        // Removing row 1's cost, 5.0, leaves 10.0.
        assertEquals("￥10.0", text(confirm, R.id.tv_fujiafeiyong));

        confirm.findViewById(R.id.tv_kaifangren).performClick();
        row(popup(confirm).findViewById(R.id.rv_type), 1).findViewById(R.id.tv_type_name).performClick();
        assertEquals("赵医生", text(confirm, R.id.tv_kaifangren));
        confirm.findViewById(R.id.btn_Compelete).performClick();
        waitFor(confirm::isFinishing);
        // The store already held 2 records, so the new one is at index 2.
        JSONObject record = (JSONObject) backEnd.store().getJSONArray("records").get(2);
        assertEquals(1, record.getIntValue("patientId"));
        // The record keeps the chosen prescriber, user 2, as a string.
        assertEquals("2", record.getString("createUserId"));
        // Total = medicine 3.50 + extra cost 10.0 = 13.5.
        assertEquals(13.5, record.getDoubleValue("totalPrice"), 0.001);
        JSONObject saved = (JSONObject) backEnd.store().getJSONArray("recordMedicines").get(2);
        assertEquals(record.getString("id"), saved.getString("recordId"));
        assertEquals("口服", saved.getString("usage"));
        assertEquals("酸枣仁", saved.getJSONArray("detailList").getJSONObject(0).getString("medicinalName"));

        detail.findViewById(R.id.go2MedicalRecord).performClick();
        MedicalRecord records = start(detail, MedicalRecord.class);
        RecyclerView list = records.findViewById(R.id.record);
        // The new record joins the 2 earlier ones and is shown first.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        MedicalRecordDetail recordDetail = start(records, MedicalRecordDetail.class);
        // Waits for the granules section and the cost text, which load after the screen opens.
        waitFor(() -> recordDetail.findViewById(R.id.cl_zykldz).getVisibility() == View.VISIBLE && text(recordDetail, R.id.tv_cost).length() > 0);
        // The detail's way line leaves out the usage that the confirm screen showed.
        assertEquals("1剂  一日两次", text(recordDetail, R.id.tv_zykldz_way));
        assertEquals("赵医生", text(recordDetail, R.id.tv_clinic_doctor));
        assertEquals("附加费用：诊费 ￥10.0", text(recordDetail, R.id.tv_cost));
        assertEquals("￥13.5", text(recordDetail, R.id.tv_zongji));
    }

    @Test
    public void colourCardShowsItsExplanation() {
        // Built without an intent; its texts come from the app's resources.
        N14Colorcard card = Robolectric.buildActivity(N14Colorcard.class).setup().get();
        assertEquals(card.getString(R.string.uran_bsk), text(card, R.id.tv_title));
        assertTrue(text(card, R.id.tv_colorcard).startsWith("14项尿检试纸"));
    }
}
