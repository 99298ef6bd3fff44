/*
 * Lists the current profile's upcoming reminders and lets the user choose a lead time of 5, 10 or
 * 15 minutes. initViews sets the radio button font, sets up a one-column list and restores the
 * saved choice from LocalStorage under "TIME_NOTIFICATION" (default 5). Picking a new option saves
 * it, toggles the options panel and schedules every future reminder again. onResume reloads the
 * list from Realm, turning each stored record into an Asset or Content. onClick opens a delete
 * menu for a view whose tag is one of those objects, and after confirmation it removes the
 * reminder and reloads the list.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Database.ElementData;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.presentation.ui.widgets.GridRecyclerView;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.FontLoader;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;
import unnamed.NotificationAdapter;
import unnamed.NotificationState;
import unnamed.ReminderAlarm;
import unnamed.ReminderManager;

public class NotificationAccountFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.linear_options_notification) public LinearLayout mLinearOptionsNotification;
    @BindView(R.id.tv_time) public TextView mTextViewTime;
    @BindView(R.id.rg_time) public RadioGroup mRadioGroupTime;
    @BindView(R.id.rb_time5) public RadioButton mRadioButtonTime5;
    @BindView(R.id.rb_time10) public RadioButton mRadioButtonTime10;
    @BindView(R.id.rb_time15) public RadioButton mRadioButtonTime15;
    @BindView(R.id.recycler_notification) public GridRecyclerView mRecyclerNotification;

    /**
     * A new adapter replaces this one on every load that finds records. It is left untouched when
     * the query is empty.
     */
    public NotificationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_notification;
    }

    @Override
    public void initViews() {
        Typeface typeface = FontLoader.getFont(getContext(), R.font.opensans);
        mRadioButtonTime5.setTypeface(typeface);
        mRadioButtonTime10.setTypeface(typeface);
        mRadioButtonTime15.setTypeface(typeface);

        // A GridLayoutManager with a span count of 1 gives a single vertical column.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerNotification.setLayoutManager(layoutManager);
        mRecyclerNotification.setHasFixedSize(true);

        int timeInMinutes = LocalStorage.get(Integer.class, "TIME_NOTIFICATION", 5);
        // This runs before the change listener is attached, so restoring the saved value neither
        // toggles the panel nor reschedules reminders.
        applyTimeOption(timeInMinutes);

        mRadioGroupTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_time5:
                        applyTimeOption(5);
                        break;
                    case R.id.rb_time10:
                        applyTimeOption(10);
                        break;
                    case R.id.rb_time15:
                        applyTimeOption(15);
                        break;
                }
                // The panel is toggled rather than hidden, so a change made while the panel is
                // open closes it.
                mLinearOptionsNotification.setVisibility(mLinearOptionsNotification.getVisibility() == View.VISIBLE ?
                        View.GONE : View.VISIBLE);
                // This runs after applyTimeOption has already stored the new minutes.
                requeueNotifications();
            }
        });

    }

    /**
     * Returns only records whose date_init is later than now and whose id_profile matches the
     * current profile, earliest first. With no current profile it matches id_profile "".
     */
    public final void loadNotifications() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ElementData> notifications = realm
                .where(ElementData.class)
                .greaterThan("date_init", new Date())
                .equalTo("id_profile", GigyaProfileManager.getCurrentProfile() != null? GigyaProfileManager.getCurrentProfile().getId() : "")
                .findAll().sort("date_init", Sort.ASCENDING);
        if (notifications != null && notifications.size() > 0) {
            List<Object> objectList  = new ArrayList<>();
            for (ElementData elementData : notifications) {
                // Type 1 is parsed as an Asset and type 2 as a Content. Any other type is skipped,
                // so if every record is skipped the list is shown but empty.
                if (elementData.getType() == 1) {
                    Asset asset = (Asset) AppUtils.fromJson(elementData.getContent(), Asset.class);
                    objectList.add(asset);
                }else if (elementData.getType() == 2) {
                    Content content = (Content) AppUtils.fromJson(elementData.getContent(), Content.class);
                    objectList.add(content);
                }
            }

            mRecyclerNotification.setVisibility(View.VISIBLE);
            adapter = new NotificationAdapter(this);
            adapter.setItems(objectList);
            mRecyclerNotification.setAdapter(adapter);
        }else{
            mRecyclerNotification.setVisibility(View.GONE);
        }
        // The listed objects come from parsing JSON, not from Realm, so they stay usable after
        // this instance is closed.
        realm.close();
    }

    public final void applyTimeOption(int option) {
        // The value is stored before the switch, so a value other than 5, 10 or 15 is still saved
        // but leaves the buttons and label unchanged.
        LocalStorage.put("TIME_NOTIFICATION", option, true);

        switch (option){
            case 5:
                mRadioButtonTime5.setChecked(true);
                mTextViewTime.setText("5 " + getString(R.string.notification_min));
                break;
            case 10:
                mRadioButtonTime10.setChecked(true);
                mTextViewTime.setText("10 " + getString(R.string.notification_min));
                break;
            case 15:
                mRadioButtonTime15.setChecked(true);
                mTextViewTime.setText("15 "+ getString(R.string.notification_min));
                break;
        }
    }

    // Schedules every upcoming reminder again as a new one.
    public final void requeueNotifications() {
        Realm realm = Realm.getDefaultInstance();
        // Unlike loadNotifications, this query has no id_profile filter, so future reminders of
        // every profile are scheduled again.
        RealmResults<ElementData> notifications = realm
                .where(ElementData.class)
                .greaterThan("date_init", new Date())
                .findAll().sort("date_init", Sort.ASCENDING);
        if (notifications != null && notifications.size() > 0) {
            for (ElementData elementData : notifications) {
                // The new object copies every field of the stored record except state, which is
                // reset to NEW.
                ElementData elementData2 = new ElementData();
                elementData2.setId(elementData.getId());
                elementData2.setType((elementData.getType()));
                elementData2.setId_profile(elementData.getId_profile());
                elementData2.setId_content((elementData.getId_content()));
                elementData2.setContent(elementData.getContent());
                elementData2.setDate_init(elementData.getDate_init());
                elementData2.setState(NotificationState.NEW.ordinal());
                // The alarm for the same id is cancelled before the reminder is scheduled again.
                ReminderAlarm.cancel(elementData2.getId());
                // The flag is cleared before every scheduling call, not once for the whole loop.
                ReminderManager.notifyScheduled = false;
                ReminderManager.scheduleReminder(elementData2);
            }
        }
        realm.close();
    }

    @OnClick(R.id.linear_notification)
    public void onClickNotification() {
        mLinearOptionsNotification.setVisibility(mLinearOptionsNotification.getVisibility() == View.VISIBLE ?
                View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The tag is read when the click happens, so the dialog callbacks act on the object the
        // clicked view carried at that moment.
        final Object tag = v.getTag();
        PopupMenu popupMenu = new PopupMenu(getContext(), v);
        popupMenu.inflate(R.menu.menu_notification);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_delete:

                        // Only an Asset or a Content tag opens a dialog. Any other tag shows the
                        // menu, but delete then does nothing.
                        if(tag instanceof Asset){
                            Asset asset = (Asset) tag;
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            // With cancelling turned off, the dialog closes only through its
                            // delete or cancel button.
                            builder.setCancelable(false);
                            builder.setTitle(asset.getDisplayName());
                            builder.setMessage(R.string.notification_delete);
                            builder.setPositiveButton(R.string.dialogs_delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ReminderManager.removeReminder(asset);
                                    // Reloading after removal hides the list when the last
                                    // upcoming reminder is gone.
                                    loadNotifications();
                                }
                            });
                            builder.setNegativeButton(R.string.dialogs_cancel, null);
                            builder.show();
                        }
                        if(tag instanceof Content){
                            Content content = (Content) tag;
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setCancelable(false);
                            builder.setTitle(content.getTitle());
                            builder.setMessage(R.string.notification_delete);
                            builder.setPositiveButton(R.string.dialogs_delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ReminderManager.removeReminder(content);
                                    loadNotifications();
                                }
                            });
                            builder.setNegativeButton(R.string.dialogs_cancel, null);
                            builder.show();
                        }
                        break;
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
        popupMenu.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so reminders that have passed drop out of it.
        loadNotifications();
    }
}
