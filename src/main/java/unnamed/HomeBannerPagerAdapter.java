/*
 * Builds the pages of an endless home banner carousel. Each page position is reduced modulo the
 * asset count. instantiateItem inflates a page and fills it from one Asset: the title, the
 * schedule or duration line, the favourite and reminder controls, the highlight and replay
 * buttons, the network logo and the share button. Clicks on the page go to the BaseView listener.
 * A page for an upcoming item that starts soon gets its own CountDownTimer, kept in
 * countDownTimers under the raw position, and destroyItem cancels and removes it. Because
 * getItemPosition answers POSITION_NONE, a data change rebuilds every page, which rereads
 * favourite and reminder state.
 */
package unnamed;

import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Child;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBannerPagerAdapter extends PagerAdapter {

    /**
     * Static, so each new adapter overwrites the list that the class exposes to all instances.
     * Page building reads the per-instance pageAssets instead.
     */
    public static List<Asset> assets;
    /**
     * Static and set to the application context rather than the one passed in. instantiateItem
     * shadows it with pageContext.
     */
    public static Context context;
    /**
     * Holds the snackbar most recently created by a reminder click. Each snackbar's OK action
     * dismisses whatever this field holds when tapped, which is the latest one.
     */
    public Snackbar snackbar;
    public BaseView listener;
    /**
     * Running countdowns, keyed by the raw pager position rather than the asset index, so two
     * pages showing the same asset have separate timers. Entries leave the map in destroyItem, or
     * when a page of an unlisted type is built at that position.
     */
    public HashMap<Integer, CountDownTimer> countDownTimers = new HashMap<>();
    private final List<Asset> pageAssets;
    /**
     * The context passed to the constructor. It is used for inflating pages and for reading
     * strings and dimensions.
     */
    private final Context pageContext;

    /**
     * Both list fields hold the same list reference. The list must be non-empty before any page is
     * built.
     */
    public HomeBannerPagerAdapter(Context mContext, List<Asset> assetList, BaseView listener) {
        context = mContext.getApplicationContext();
        assets = assetList;
        pageContext = mContext;
        pageAssets = assetList;
        this.listener = listener;
        for (Map.Entry<Integer, CountDownTimer> integerCountDownTimerEntry : countDownTimers.entrySet()) {
            integerCountDownTimerEntry.getValue().cancel();
        }
    }

    @Override
    public int getCount() {
        // endless carousel; positions are mapped onto the asset list
        return Integer.MAX_VALUE;
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager destroys every
     * page and calls instantiateItem again.
     */
    @Override
    public int getItemPosition(Object object) {
        // always recreate pages
        return -2;
    }

    /**
     * instantiateItem returns the inflated page view as its key object, so the key and the view
     * are the same reference.
     */
    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {

        // The timer is cancelled before the view is removed so it stops writing into a page that
        // is gone. Removing the entry keeps the map from growing as the user scrolls through the
        // endless range.
        if (countDownTimers.containsKey(position)) {
            countDownTimers.get(position).cancel();
            countDownTimers.remove(position);
        }

        container.removeView((View) object);
    }

    /**
     * Builds one page from the asset at position modulo the list size, wires its click handlers,
     * adds the view to the container and returns it as the page key. Later blocks override earlier
     * ones, so the order of the blocks decides the final text and visibility.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // Shadows the static field, so every context use below refers to the constructor's
        // context.
        final Context context = pageContext;
        // With 3 assets, position 7 gives 7 % 3 = 1, the second asset. An empty list makes this
        // throw ArithmeticException.
        final int pos = position % pageAssets.size();
        final Asset current = pageAssets.get(pos);

        // Not attached here because the view is added to the container at the end of the method.
        View asset = LayoutInflater.from(context).inflate(R.layout.item_adapter_home_viewpager, container, false);
        ((LinearLayout)asset.findViewById(R.id.ll_container)).setOnClickListener(view -> {
            onItemClick(current, view);
        });
        TextView matchName = asset.findViewById(R.id.tv_title);
        TextView matchTime = asset.findViewById(R.id.tv_detail);
        TextView durationMatch = asset.findViewById(R.id.tv_description);
        LinearLayout subscribe = asset.findViewById(R.id.ll_fav);

        ImageView fav = asset.findViewById(R.id.img_fav);
        ImageView network = asset.findViewById(R.id.img_network);
        LinearLayout not = asset.findViewById(R.id.ll_not);
        ImageView notIcon = asset.findViewById(R.id.img_not);

        LinearLayout highlightsBtn = asset.findViewById(R.id.ll_highlights);
        LinearLayout replayBtn = asset.findViewById(R.id.ll_replay);

        LinearLayout shareButton = asset.findViewById(R.id.ll_share);

        TextView tv_date = asset.findViewById(R.id.tv_time);
        TextView tv_time_data = asset.findViewById(R.id.tv_time_remaining);

        ImageView poster = asset.findViewById(R.id.iv_asset_poster);

        poster.setOnClickListener(view -> {
            onPosterClick(current, view);
        });

        matchName.setText(current.getDisplayName());

        // The hyphen inside the quoted literal is the split point used further down. In an English
        // locale, a start of 5 March at 7:30 PM formats as '05 / Mar-a las 07:30 PM', which splits
        // into '05 / Mar' and 'a las 07:30 PM'.
        SimpleDateFormat formatDate = new SimpleDateFormat("dd' / 'MMM'-a las 'hh:mm a");
        SimpleDateFormat formatTime = new SimpleDateFormat("hh:mm a");

        ImageLoader.loadAssetByOrientation(current, poster);

        // The schedule block runs only when metadata, live start and live end are all present.
        // Otherwise matchTime, tv_date and tv_time_data keep their layout values until the type
        // blocks below set them.
        try {
            if (current.getMetadata() != null) {
                if (current.getMetadata().getLiveStartTime() != null) {
                    if (current.getMetadata().getLiveEndTime() != null) {
                        // A parse failure here jumps to the catch. That skips the rest of the
                        // schedule block but not the bindings after it.
                        Date dateStart = DateUtils.parseDate(current.getMetadata().getLiveStartTime());
                        Date dateEnd = DateUtils.parseDate(current.getMetadata().getLiveEndTime());

                        String rating = "";

                        if (current.getMetadata().getRating() != null && (!current.getMetadata().getRating().isEmpty())) {
                            rating = RatingFormatter.format(current.getMetadata().getRating());
                        }
                        // With no rating this shows five spaces followed by a range such as '07:30
                        // PM - 09:30 PM'.
                        matchTime.setText(rating + "     " + formatTime.format(dateStart) + " - " + formatTime.format(dateEnd));

                        // Live now: show the live label and hide the reminder control. The
                        // control's visibility is set again further down when the type is
                        // non-null.
                        if (DateUtils.isLive(current.getMetadata().getLiveStartTime(),
                                current.getMetadata().getLiveEndTime())) {

                            tv_date.setText(R.string.home_text_inlive);
                            tv_time_data.setText(R.string.home_text_empty);

                            not.setVisibility(View.GONE);

                        } else if (DateUtils
                                .isUpcoming(current.getMetadata().getLiveStartTime())) {

                            if (DateUtils.isStartingSoon(current.getMetadata().getLiveStartTime())) {

                                // countdown until the live start, in seconds
                                long millisec = dateStart.getTime();
                                // Both times are truncated to whole seconds before subtracting.
                                // For example, a start 3,725 s away gives hours 1, minutes 2 and
                                // seconds 5, shown as '01:02:05'.
                                long remaining = (millisec / 1000) - (Calendar.getInstance().getTimeInMillis() / 1000);

                                long hours = remaining / 3600;
                                long minutes = (remaining % 3600) / 60;
                                long seconds = remaining % 60;

                                String timeRemaining = String.format("%02d:%02d:%02d", hours, minutes, seconds);

                                tv_date.setText(timeRemaining);
                                tv_time_data.setText(R.string.detail_match_remaining);

                                // Runs for the remaining time with one tick per second. onTick
                                // ignores millisUntilFinished and recomputes from the clock on
                                // every tick, so the text follows the actual start time.
                                CountDownTimer countDownTimer = new CountDownTimer(remaining*1000, 1000) {

                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                        long millisecTick = millisec / 1000;
                                        long currentTime = Calendar.getInstance().getTimeInMillis() / 1000;
                                        long remainingTick = (millisecTick) - (currentTime);

                                        long hoursTick = remainingTick / 3600;
                                        long minutesTick = (remainingTick % 3600) / 60;
                                        long secondsTick = remainingTick % 60;

                                        String timeRemainingTick = String.format("%02d:%02d:%02d", hoursTick, minutesTick, secondsTick);

                                        if (tv_date != null) {
                                            tv_date.setText(timeRemainingTick);
                                        }
                                    }

                                    @Override
                                    public void onFinish() {

                                        if (tv_date != null && tv_time_data != null && not != null) {
                                            tv_date.setText(R.string.home_text_inlive);
                                            tv_time_data.setText(R.string.home_text_empty);

                                            not.setVisibility(View.GONE);
                                        }
                                    }
                                };

                                countDownTimer.start();

                                // Stored under the raw position so that destroyItem, which
                                // receives the same position, can cancel it.
                                countDownTimers.put(position, countDownTimer);
                            } else {
                                // Upcoming but not soon: the split gives a date part, lowercased
                                // with dots removed, and a time part, and each part is
                                // capitalized.
                                String[] parts = formatDate.format(dateStart).split("-");

                                tv_date.setText((LocalizedText.capitalize(parts[0].toLowerCase().replace(".", ""))));
                                tv_time_data.setText((LocalizedText.capitalize(parts[1].toLowerCase())));
                            }
                        } else {
                            // Neither live nor upcoming: show the type with the duration, which is
                            // treated as seconds. For example, 5,430 s gives 90 minutes, so the
                            // label becomes '<Type> 1 h 30 min '. Under 60 s the duration part is
                            // empty and only the type remains.
                            if (current.getDuration() != null) {
                                int duration = (int) (current.getDuration() / 60);
                                int hours = duration / 60;
                                int minutes = duration % 60;
                                String durationData = (hours > 0 ? hours + " h " : "") + (minutes > 0 ? minutes + " min " : "");
                                String durationLable = (LocalizedText.capitalize(current.getType())) + " " + (durationData != null && !durationData.isEmpty() ? durationData.trim() + " " : "");

                                // A blank label, such as an empty type with no duration, makes the
                                // view invisible rather than gone, so the row keeps its space.
                                if (durationLable != null && !durationLable.trim().isEmpty()) {
                                    matchTime.setText(durationLable);
                                } else {
                                    matchTime.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                matchTime.setText(LocalizedText.capitalize(current.getType()));
                            }
                        }
                    }
                }
            }
        } catch (Exception error) {
            // the schedule line is optional; leave the page as it is
        }

        // Placeholder items take their title and description from the first localizable entry,
        // falling back to the 'nothing' string when a field is missing.
        if (current.getType().equalsIgnoreCase("Placeholder") && current.getMetadata() != null
                && current.getMetadata().getLocalizableData() != null && current.getMetadata().getLocalizableData().size() > 0) {
            matchName.setText(current.getMetadata().getLocalizableData().get(0)
                    .getLocalizableName() != null ? current.getMetadata().getLocalizableData().get(0)
                    .getLocalizableName() : context.getString(R.string.nothing));
            durationMatch.setText(current.getMetadata().getLocalizableData().get(0)
                    .getLocalizableDescription() != null ? current.getMetadata().getLocalizableData().get(0)
                    .getLocalizableDescription() : context.getString(R.string.nothing));
        }

        // The favourite toggle passes the favourite icon view, a null second argument and the
        // asset to the listener.
        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemViewAction(fav, null, current);
            }
        });

        // The first matching case decides the favourite control's visibility. A placeholder with a
        // toolbox id checks ToolboxUtils by that id. An item with no live start, or with an
        // upcoming start, checks GigyaProfileManager by asset id. Anything else hides the control.
        if (current.getType() != null && current.getMetadata() != null) {
            durationMatch.setText(current.getMetadata().getDescription() != null
                    ? current.getMetadata().getDescription() : context.getResources().getString(R.string.detail_info_not_available));

            if (current.getType().equalsIgnoreCase("Placeholder") && current.getMetadata().getToolboxId() != null) {
                subscribe.setVisibility(View.VISIBLE);
                fav.setImageResource(ToolboxUtils.isFavorite(current.getMetadata()
                        .getToolboxId()) ? R.drawable.x_detail_favorite_active : R.drawable.x_detail_favorite_navigation);
            } else if (current.getMetadata().getLiveStartTime() == null) {
                subscribe.setVisibility(View.VISIBLE);
                fav.setImageResource(GigyaProfileManager.isFavourite(current
                        .getId()) ? R.drawable.x_detail_favorite_active : R.drawable.x_detail_favorite_navigation);
            } else if (current.getMetadata().getLiveStartTime() != null && DateUtils.isUpcoming(current.getMetadata().getLiveStartTime())) {
                subscribe.setVisibility(View.VISIBLE);
                fav.setImageResource(GigyaProfileManager.isFavourite(current
                        .getId()) ? R.drawable.x_detail_favorite_active : R.drawable.x_detail_favorite_navigation);
            } else {
                subscribe.setVisibility(View.GONE);
            }

            // Overrides the choice above: any item with both live times hides the favourite
            // control. For example, a placeholder with a toolbox id and a full schedule ends up
            // hidden.
            if (current.getMetadata().getLiveStartTime() != null && current.getMetadata().getLiveEndTime() != null) {
                subscribe.setVisibility(View.GONE);
            }

            // The reminder control shows only for a scheduled item whose start is still upcoming.
            if (current.getMetadata().getLiveStartTime() != null && current.getMetadata().getLiveEndTime() != null && DateUtils.isUpcoming(current.getMetadata().getLiveStartTime())) {
                not.setVisibility(View.VISIBLE);
            } else {
                not.setVisibility(View.GONE);
            }
        }

        // For placeholders with a toolbox id, the reminder icon is active when a reminder exists
        // under that id; otherwise it is active when one exists under the asset id. So a
        // placeholder whose toolbox id has no reminder still shows active if its asset id has one.
        if (current.getType().equalsIgnoreCase("Placeholder") &&
                current.getMetadata() != null && current.getMetadata().getToolboxId() != null) {
            if (ReminderManager.hasReminder(current.getMetadata().getToolboxId())) {
                notIcon.setImageResource(ReminderManager.hasReminder(
                        current.getMetadata().getToolboxId()) ? R.drawable.x_detail_notification_active : R.drawable.x_detail_favorite_notification);
            } else {
                notIcon.setImageResource(ReminderManager.hasReminder(
                        current.getId()) ? R.drawable.x_detail_notification_active : R.drawable.x_detail_favorite_notification);
            }
        } else {
            notIcon.setImageResource(ReminderManager.hasReminder(
                    current.getId()) ? R.drawable.x_detail_notification_active : R.drawable.x_detail_favorite_notification);
        }

        // The toggle checks in the same order as the icon. An existing reminder under the toolbox
        // id is removed by that id, one under the asset id is removed via the asset, and otherwise
        // a reminder is added. Each branch updates the icon at once and shows a snackbar stored in
        // the field, so its OK action can dismiss it.
        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current.getType().equalsIgnoreCase("Placeholder") &&
                        current.getMetadata() != null && current.getMetadata().getToolboxId() != null) {
                    if (ReminderManager.hasReminder(current.getMetadata().getToolboxId())) {
                        ReminderManager.removeReminderById(current.getMetadata().getToolboxId());
                        notIcon.setImageResource(R.drawable.x_detail_favorite_notification);
                        snackbar = Snackbar.make(not, R.string.not_delete_item, Snackbar.LENGTH_LONG).setAction(R.string.error_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    } else if (ReminderManager
                            .hasReminder(current.getId())) {
                        ReminderManager
                                .removeReminder(current);

                        notIcon.setImageResource(R.drawable.x_detail_favorite_notification);
                        snackbar = Snackbar
                                .make(not, R.string.not_delete_item, Snackbar.LENGTH_LONG)
                                .setAction(R.string.error_ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                        snackbar.show();

                    } else {
                        // The reminder is added before the try, so it stays even if building the
                        // message fails. Any exception in the message code, such as a failing date
                        // parse, falls back to the plain 'added' snackbar.
                        ReminderManager.addReminder(current);
                        try {
                            notIcon.setImageResource(R.drawable.x_detail_notification_active);
                            if (DateUtils.isStartingSoon(current.getMetadata().getLiveStartTime())) {
                                long time = DateUtils.parseDate(current.getMetadata().getLiveStartTime()).getTime();
                                long currentTime = Calendar.getInstance().getTimeInMillis();
                                long remainingNot = (time / 1000) - (currentTime / 1000);

                                long hoursNot = remainingNot / 3600;
                                long minutesNot = (remainingNot % 3600) / 60;

                                // For example, 5,400 s remaining gives hours 1 and minutes 30, so
                                // the text is '1 h 30 min '. Under a minute both parts are dropped
                                // and the text is empty.
                                String timeRemainingNot = (hoursNot > 0 ? hoursNot + " h " : "") + (minutesNot > 0 ? minutesNot + " min " : "");

                                String type;
                                // Match items are described as events, and every other type as a
                                // program.
                                if (current.getType().equalsIgnoreCase("Match")) {
                                    type = context.getString(R.string.notification_event);
                                } else {
                                    type = context.getString(R.string.notification_program);
                                }

                                String message = context.getString(R.string.not_add_item_24, timeRemainingNot, type, current.getDisplayName());

                                snackbar = Snackbar.make(not, message, Snackbar.LENGTH_LONG).setAction(R.string.error_ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            } else {
                                snackbar = Snackbar.make(not, R.string.not_add_item, Snackbar.LENGTH_LONG).setAction(R.string.error_ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            snackbar = Snackbar.make(not, R.string.not_add_item, Snackbar.LENGTH_LONG).setAction(R.string.error_ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }
                    }
                } else {
                    // Non-placeholder items, and placeholders without a toolbox id, key reminders
                    // only by asset id. The add path repeats the timing message logic above.
                    if (ReminderManager.hasReminder(current.getId())) {
                        ReminderManager.removeReminder(current);
                        notIcon.setImageResource(R.drawable.x_detail_favorite_notification);
                        snackbar = Snackbar.make(not, R.string.not_delete_item, Snackbar.LENGTH_LONG).setAction(R.string.error_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    } else {
                        ReminderManager.addReminder(current);
                        try {
                            notIcon.setImageResource(R.drawable.x_detail_notification_active);

                            if (DateUtils.isStartingSoon(current.getMetadata().getLiveStartTime())) {
                                long time = DateUtils.parseDate(current.getMetadata().getLiveStartTime()).getTime();
                                long currentTime = Calendar.getInstance().getTimeInMillis();
                                long remainingNot = (time / 1000) - (currentTime / 1000);

                                long hoursNot = remainingNot / 3600;
                                long minutesNot = (remainingNot % 3600) / 60;


                                String timeRemainingNot = (hoursNot > 0 ? hoursNot + " h " : "") + (minutesNot > 0 ? minutesNot + " min " : "");

                                String type;
                                if (current.getType().equalsIgnoreCase("Match")) {
                                    type = context.getString(R.string.notification_event);
                                } else {
                                    type = context.getString(R.string.notification_program);
                                }

                                String message = context.getString(R.string.not_add_item_24, timeRemainingNot, type, current.getDisplayName());

                                snackbar = Snackbar.make(not, message, Snackbar.LENGTH_LONG).setAction(R.string.error_ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            } else {
                                snackbar = Snackbar.make(not, R.string.not_add_item, Snackbar.LENGTH_LONG).setAction(R.string.error_ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            snackbar = Snackbar.make(not, R.string.not_add_item, Snackbar.LENGTH_LONG).setAction(R.string.error_ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                        }

                    }

                }
            }
        });

        // Match and placeholder pages scan their children, comparing types case-insensitively, for
        // a Highlights entry and a Replay entry, and show each button only if it is found. The
        // date label and both buttons open the item through onItemSelected.
        if (current.getType().equalsIgnoreCase("Match") ||
                current.getType().equalsIgnoreCase("Placeholder")) {
            boolean hasHighlights = false;

            if (current.getChildren() != null) {
                if (current.getChildren().size() > 0) {
                    for (Child child : current.getChildren()) {
                        if (child.getType().equalsIgnoreCase("Highlights")) {
                            hasHighlights = true;
                            break;
                        }
                    }
                }
            }

            boolean hasReplay = false;

            if (current.getChildren() != null) {
                if (current.getChildren().size() > 0) {
                    for (Child child : current.getChildren()) {
                        if (child.getType().equalsIgnoreCase("Replay")) {
                            hasReplay = true;
                            break;
                        }
                    }
                }
            }

            tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(current);
                }
            });

            highlightsBtn.setVisibility(hasHighlights ? View.VISIBLE : View.GONE);
            highlightsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(current);
                }
            });

            replayBtn.setVisibility(hasReplay ? View.VISIBLE : View.GONE);
            replayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(current);
                }
            });

        } else if (current.getType().equalsIgnoreCase("Highlights")) {

            // A highlights asset shows its own duration after a prefix. For example, 3,600 s gives
            // hours 1 and minutes 0, so the text becomes the duration label plus ' 1 h'; under 60
            // s the text is empty. This replaces whatever the schedule block put in matchTime and
            // makes the view visible.
            String duration = null;

            if (current.getDuration() != null) {
                int durationo = (int) (current.getDuration() / 60);
                int hours = durationo / 60;
                int minutes = durationo % 60;
                duration = (hours > 0 ? hours + " h " : "") + (minutes > 0 ? minutes + " min " : "");
            }

            duration = (duration != null && !duration.isEmpty() ? duration.trim() + " " : "");
            String durationText = duration.trim().isEmpty() ? "" : context.getString(R.string.detail_concert_duration) + " " + duration.trim();
            matchTime.setText(durationText);
            matchTime.setVisibility(View.VISIBLE);

            highlightsBtn.setVisibility(View.VISIBLE);
            replayBtn.setVisibility(View.GONE);

            highlightsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(current);
                }
            });

        } else if (current.getType().equalsIgnoreCase("Replay")) {

            // Builds the same duration text as the highlights case, but shows only the replay
            // button.
            String duration = null;

            if (current.getDuration() != null) {
                int durationo = (int) (current.getDuration() / 60);
                int hours = durationo / 60;
                int minutes = durationo % 60;
                duration = (hours > 0 ? hours + " h " : "") + (minutes > 0 ? minutes + " min " : "");
            }

            duration = (duration != null && !duration.isEmpty() ? duration.trim() + " " : "");
            String durationText = duration.trim().isEmpty() ? "" : context.getString(R.string.detail_concert_duration) + " " + duration.trim();
            matchTime.setText(durationText);
            matchTime.setVisibility(View.VISIBLE);

            highlightsBtn.setVisibility(View.GONE);
            replayBtn.setVisibility(View.VISIBLE);

            replayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(current);
                }
            });

        } else if (current.getType().equalsIgnoreCase("EPISODE")) {

            highlightsBtn.setVisibility(View.GONE);
            replayBtn.setVisibility(View.GONE);

            // Applies only when the schedule block set no date text. An episode without one gets
            // the live label, and only then does tapping the date open it.
            if (tv_date.getText().toString().isEmpty() && tv_time_data.getText().toString().isEmpty()) {
                tv_date.setText(R.string.home_text_inlive);
                tv_time_data.setText(R.string.home_text_empty);

                tv_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemSelected(current);
                    }
                });
            }

        } else {

            // Any other type always shows the live label. A countdown started above for this
            // position is therefore cancelled and dropped first, or its ticks would overwrite the
            // label.
            CountDownTimer pageTimer = countDownTimers.remove(position);
            if (pageTimer != null) {
                pageTimer.cancel();
            }
            highlightsBtn.setVisibility(View.GONE);
            replayBtn.setVisibility(View.GONE);

            tv_date.setText(R.string.home_text_inlive);
            tv_time_data.setText(R.string.home_text_empty);

            tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(current);
                }
            });
        }

        // Only placeholders with a network id load a provider logo; the sizing below is applied
        // either way.
        if (current.getType().equalsIgnoreCase("Placeholder") && current.getMetadata() != null
                && current.getMetadata().getNetworkId() != null) {
            ToolboxUtils.loadProviderLogo(context, network, current.getMetadata().getNetworkId());
        }

        if (network != null) {
            // The cast requires the logo's parent to be a RelativeLayout. The logo is made square,
            // using dimen_80 on tablets and dimen_60 otherwise.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) network.getLayoutParams();
            params.width = (AppUtils.isTablet() ? context.getResources()
                    .getDimensionPixelSize(R.dimen.dimen_80) : context.getResources().getDimensionPixelSize(R.dimen.dimen_60));
            params.height = (AppUtils.isTablet() ? context.getResources()
                    .getDimensionPixelSize(R.dimen.dimen_80) : context.getResources().getDimensionPixelSize(R.dimen.dimen_60));
            network.setLayoutParams(params);
        }

        // Visibility follows isShareable, but the click handler is attached only when a listener
        // exists; the other handlers call the listener without that check.
        shareButton.setVisibility(current.isShareable() ? View.VISIBLE : View.GONE);
        if (listener != null) {
            shareButton.setOnClickListener(view -> {
                onShareClick(current, view);
            });
        }

        // The returned view is the key later passed to isViewFromObject and destroyItem.
        container.addView(asset);
        return asset;
    }

    /**
     * Tapping the card container and tapping the poster both open details with the same FALSE
     * flag, while sharing goes to onItemSecondaryClick.
     */
    private void onItemClick(final Asset asset, final View view) {
        listener.onItemDetailClick(asset, Boolean.FALSE);
    }

    private void onPosterClick(final Asset asset, final View view) {
        listener.onItemDetailClick(asset, Boolean.FALSE);
    }

    private void onShareClick(final Asset asset, final View view) {
        listener.onItemSecondaryClick(asset);
    }
}
