/*
 * Shows a bottom sheet that lists an event's contacts, either its approvers or its responsible
 * persons, and dials a contact when tapped. The constructor stores the list type and event.
 * initView then fills the title and list from them, and onListener wires the close icon. Both
 * lists are given to one ContactAdapter as ResponsibilityPerson items, so approver entries are
 * converted first.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BaseBottomSheetDialog;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.ParticipantObj;
import vn.cyretro.eoffice.model.ResponsibilityPerson;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2.adapters.ContactAdapter;

public class ContactDialog extends BaseBottomSheetDialog {
    public TextView tvTitle;
    public RecyclerView rcvData;
    /**
     * Used for string lookups in initView; the adapter and layout manager use getContext()
     * instead.
     */
    private Context context;
    private EventDetail eventDetail;
    /**
     * Chooses both the title and which list of the event is shown.
     */
    private CommonEnum.PersonApproved type;
    private ContactAdapter adapter;
    private ImageView ivClose;

    public ContactDialog(CommonEnum.PersonApproved type, EventDetail eventDetail, Context context, ICallbackDialog callBack) {
        super(context);
        this.context = context;
        this.eventDetail = eventDetail;
        this.type = type;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_contact_list;
    }

    @Override
    public void initView() {
        try {
            rcvData = (RecyclerView) findViewById(R.id.rcvData);
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            ivClose = (ImageView) findViewById(R.id.ivClose);
            // A tap passes the contact's mobile to MISACommon.openCallIntent and then closes the
            // sheet.
            adapter = new ContactAdapter(getContext(), responsibilityPerson -> {
                MISACommon.openCallIntent(getContext(), responsibilityPerson.getMobile());
                dismiss();
            });
            rcvData.setLayoutManager(new LinearLayoutManager(getContext()));
            rcvData.setHasFixedSize(true);
            // Only APPROVED selects approvers; every other PersonApproved value falls through to
            // the responsible-person list.
            if (type == CommonEnum.PersonApproved.APPROVED) {
                tvTitle.setText(context.getString(R.string.approved_person));
                List<ParticipantObj> participantObjList = eventDetail.getListUserApprove();
                // Approvers are copied into ResponsibilityPerson objects because the adapter takes
                // that type. Only name, user ID and mobile are copied, and the mobile is what the
                // tap handler dials. For example, three approvers give three rows in the same
                // order.
                List<ResponsibilityPerson> personList = new ArrayList<>();
                for (ParticipantObj item : participantObjList) {
                    ResponsibilityPerson responsibilityPerson = new ResponsibilityPerson();
                    responsibilityPerson.setFullName(item.getFullName());
                    responsibilityPerson.setUserID(item.getUserID());
                    responsibilityPerson.setMobile(item.getMobile());
                    personList.add(responsibilityPerson);
                }
                adapter.setListData(personList);
            } else {
                tvTitle.setText(context.getString(R.string.take_care_person));
                List<ResponsibilityPerson> personList = eventDetail.getListResponsibilityPerson();
                adapter.setListData(personList);
            }
            rcvData.setAdapter(adapter);
        } catch (Exception ex) {
            // Any failure here, such as a null list from the event, goes to handleException, and
            // the recycler view is left without an adapter.
            MISACommon.handleException(ex, "OptionEventBottomDialog initView");
        }
    }

    @Override
    public void bindUI() {
    }

    @Override
    public void onListener() {
        try {
            // Relies on ivClose having been found in initView; if it is null, the exception is
            // reported and the icon does nothing.
            ivClose.setOnClickListener(view -> {
                dismiss();
            });

        } catch (Exception ex) {
            MISACommon.handleException(ex, "OptionEventBottomDialog onListener");
        }
    }



    /**
     * Describes a callback that receives a phone number to call.
     */
    public interface ICallbackDialog {
        void onCall(String phone);
    }
}
