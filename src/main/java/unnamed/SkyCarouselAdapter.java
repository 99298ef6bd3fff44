/*
 * Supplies the pages of a ViewPager carousel that shows at most five entries of a mixed list
 * holding Asset, Content, OleAsset, VixAsset or PrimeAsset objects. instantiateItem inflates one
 * card per position and picks a branch by the entry's runtime type. That branch fills the title,
 * description, a row of metadata chips, director and cast lines, a provider logo and the play
 * button. The list and context sit in static fields set by the constructor and read back through
 * getItems and getContext by the listeners, so every instance shares them. Tapping the card
 * forwards the entry to baseView, the button opens a player or detail screen, and a read-more row
 * toggles the description between three lines and full length. destroyItem removes a page's view
 * and any timer stored for its position.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.Credit;
import com.sky.skyplus.data.model.prime.PrimeAsset;
import com.sky.skyplus.data.model.prime.ShortDescription;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkyCarouselAdapter extends PagerAdapter
{
    /**
     * Static, so constructing any adapter replaces it for all instances; instantiateItem inflates
     * each page root from it and the read-more listener reaches resources through getContext.
     */
    public static Context context;
    /**
     * Static list shared the same way; getCount caps pages at five of its entries, and the
     * play-button listener re-reads it at tap time through getItems.
     */
    public static List<Object> items;
    /**
     * Created on the first instantiateItem call from the container's context, then reused to
     * inflate metadata chips and separators.
     */
    public LayoutInflater inflater;
    /**
     * Maps a page position to the timer bound to that page; destroyItem cancels and drops the
     * entry when that page goes away.
     */
    public HashMap<Integer, CountDownTimer> countDownTimers = new HashMap<>();
    /**
     * Receives every card-body tap through onItemDetailClick.
     */
    public BaseView baseView;


    public SkyCarouselAdapter(Context context, List<Object> dataList, BaseView baseView)
    {
        // Assigning the static fields here changes the list and context seen by every existing
        // adapter and by listeners that read them through getItems and getContext.
        SkyCarouselAdapter.context = context;
        SkyCarouselAdapter.items = dataList;
        this.baseView = baseView;

        // Cancelamos todos los timers
        for (Map.Entry<Integer, CountDownTimer> entry : countDownTimers.entrySet())
            entry.getValue().cancel();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Cancelamos el timer de esta posición si lo hubiere
        if(countDownTimers.containsKey(position))
        {
            // Removing the entry after cancelling keeps the map from holding a stopped timer for a
            // position that a new page may later take.
            countDownTimers.get(position).cancel();
            countDownTimers.remove(position);
        }

        // The object is the root view returned by instantiateItem, so the cast holds and removing
        // it detaches the whole page.
        container.removeView((View) object);
    }


    @Override
    public int getCount()
    {
        // A null list yields no pages; otherwise at most five, e.g. 8 entries give 5 pages and 3
        // entries give 3.
        if(items == null)
            return 0;
        else
            return Math.min(5, items.size());
    }


    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Identity comparison is enough because each page's key is its own root view.
        return view == object;
    }


    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE: las vistas se vuelven a crear al notificar cambios
        return -2;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        // Cached for later pages; only the metadata chips use it, while the page root below is
        // inflated from the static context.
        if(inflater == null)
            inflater = LayoutInflater.from(container.getContext());

        // getCount never exceeds the list size, so the remainder equals position in practice, e.g.
        // position 3 with 10 entries gives 3; this index is used by every branch and by the play
        // button.
        int newPosition = position % items.size();
        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot is false because container.addView at the end attaches the page once it is
        // filled.
        View layout = mInflater.inflate(R.layout.sky_home_viewpager_item, container, false);

        LinearLayout ll_container           = layout.findViewById(R.id.ll_container);
        final TextView tv_title             = layout.findViewById(R.id.tv_title);
        final TextView tv_description       = layout.findViewById(R.id.tv_description);
        LinearLayout ll_metadata            = layout.findViewById(R.id.ll_metadata);
        final TableLayout tl_more_text      = layout.findViewById(R.id.tl_more_text);
        final ImageView tr_imageview        = layout.findViewById(R.id.tr_imageview);
        final TextView tr_textview          = layout.findViewById(R.id.tr_textview);
        ImageView iv_hd                     = layout.findViewById(R.id.iv_hd);
        ImageView iv_4k                     = layout.findViewById(R.id.iv_4k);
        ImageView iv_dolby                  = layout.findViewById(R.id.iv_dolby);
        ImageView img_network               = layout.findViewById(R.id.img_network);
        Button btn_play_now                 = layout.findViewById(R.id.btn_play_now);
        TextView tv_metadata                = layout.findViewById(R.id.tv_metadata);
        TextView tv_cast                    = layout.findViewById(R.id.tv_cast);
        TextView tv_jornada                 = layout.findViewById(R.id.tv_jornada);
        TextView tv_team1                   = layout.findViewById(R.id.tv_team1);
        TextView tv_team2                   = layout.findViewById(R.id.tv_team2);
        layout.findViewById(R.id.divider1);
        layout.findViewById(R.id.divider2);

        // Starts the button with no icon, so a playable Asset keeps a plain button while the other
        // branches add the info icon.
        btn_play_now.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        final TextView description = tv_description;
        // After each layout pass, an ellipsis on the last line shows the read-more row; the
        // listener only ever sets the row visible, so once shown it stays shown for the life of
        // the page.
        description.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = description.getLayout();
                if (l != null)
                {
                    int lines = l.getLineCount();
                    // The zero-line guard keeps getEllipsisCount from being asked for line -1.
                    if (lines > 0)
                        if (l.getEllipsisCount(lines - 1) > 0)
                            tl_more_text.setVisibility(View.VISIBLE);
                }
            }
        });


        // Exactly one branch runs per entry, chosen by runtime type; an object of any other type
        // keeps the inflated texts, gets no card tap handler, and its play button does nothing.
        if(items.get(newPosition) instanceof Asset)
        {
            final Asset asset = ((Asset) items.get(newPosition));

            ll_container.setOnClickListener(v -> this.onAssetClick(asset, v));
            tv_title.setText(asset.getDisplayName());
            tv_description.setText(asset.getDescription());

            if(asset.getMetadata() != null)
            {
                // Each category becomes one chip, and a separator is inserted first only when the
                // row already has a child, so separators fall between chips, e.g. Drama and
                // Comedia then year 2019 give Drama, separator, Comedia, separator, 2019. Every
                // chip below follows the same rule.
                if (asset.getMetadata().getCategory() != null && !asset.getMetadata().getCategory().isEmpty())
                    for (String category : asset.getMetadata().getCategory())
                    {
                        if (ll_metadata.getChildCount() > 0)
                        {
                            View separator = inflater.inflate(R.layout.item_home_carousel_asset_separator, ll_metadata, false);
                            // The separator layout's root must be a TextView, or this cast fails.
                            ll_metadata.addView((TextView) separator);
                        }

                        TextView myTxtView = (TextView) inflater.inflate(R.layout.item_home_carousel_asset_property_text, ll_metadata, false);
                        myTxtView.setText(category);
                        // The style is applied after inflation, so it overrides text attributes
                        // set in the chip layout.
                        myTxtView.setTextAppearance(context, R.style.AssetMetadata);

                        ll_metadata.addView(myTxtView);
                    }

                int year = asset.getMetadata().getYear();
                // A year of zero or less is treated as absent and adds no chip.
                if(year > 0)
                {
                    if(ll_metadata.getChildCount() > 0)
                    {
                        View separator = inflater.inflate(R.layout.item_home_carousel_asset_separator, ll_metadata, false);
                        ll_metadata.addView((TextView) separator);
                    }
                    TextView myTxtView = (TextView) inflater.inflate(R.layout.item_home_carousel_asset_property_text, ll_metadata, false);
                    myTxtView.setText(String.valueOf(year));
                    myTxtView.setTextAppearance(context, R.style.AssetMetadata);

                    ll_metadata.addView(myTxtView);
                }


                String rating = RatingFormatter.format(asset.getMetadata().getRating());
                // A null or blank formatted rating adds no chip; otherwise the trimmed text is
                // shown in parentheses, e.g. " PG " becomes (PG).
                if (rating != null && !rating.trim().isEmpty())
                {
                    if (ll_metadata.getChildCount() > 0)
                    {
                        View separator = inflater.inflate(R.layout.item_home_carousel_asset_separator, ll_metadata, false);
                        ll_metadata.addView((TextView) separator);
                    }

                    TextView myTxtView = (TextView) inflater.inflate(R.layout.item_home_carousel_asset_property_text, ll_metadata, false);
                    myTxtView.setText("(" + rating.trim() + ")");
                    myTxtView.setTextAppearance(context, R.style.AssetMetadata);

                    ll_metadata.addView(myTxtView);
                }


                String directors = AppUtils.joinNames(asset.getMetadata().getDirector());
                // contains is a plain substring test, so the line stays hidden whenever the joined
                // names hold the letters NA anywhere, not only when they equal NA.
                if(directors != null && !directors.trim().isEmpty() && !directors.contains("NA"))
                {
                    tv_metadata.setVisibility(View.VISIBLE);

                    SpannableString TitleString = new SpannableString("Dirección: " + directors);
                    // The span runs from index 0 to 10, exactly the ten characters of the label
                    // Dirección: so only the label turns grey; 33 is
                    // Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
                    TitleString.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, 33);
                    tv_metadata.setText(TitleString);
                }


                String cast = AppUtils.joinNames(asset.getMetadata().getActor());
                // Every pipe becomes a comma and space, e.g. A|B becomes A, B.
                cast = cast.replace("|", ", ");
                if(cast != null && !cast.trim().isEmpty() && !cast.contains("NA"))
                {
                    tv_cast.setVisibility(View.VISIBLE);

                    SpannableString TitleString = new SpannableString("Elenco: " + cast);
                    // Index 7 ends the span after the seven characters of Elenco: so the names
                    // keep the default colour.
                    TitleString.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, 33);
                    tv_cast.setText(TitleString);
                }
            }

            iv_dolby.setVisibility(asset.hasDolby()  ? View.VISIBLE : View.GONE);

            // Names beginning with EXT in any letter case load the provider logo; otherwise the
            // first channel's id picks the logo, and with no channels the bundled logo is shown.
            if(asset.getName().toUpperCase().startsWith("EXT"))
            {
                ImageLoader.loadProviderLogo(asset, img_network);
            }
            else if(asset.getChannels() != null && !asset.getChannels().isEmpty())
            {
                ImageLoader.loadAssetById(asset.getChannels().get(0).getId(), img_network);
            }
            else
            {
                img_network.setImageResource(R.drawable.sky_plus_logo_white_360);
            }

            // Only non-playable assets switch the button to the information label and icon;
            // playable ones keep the layout's label.
            if(!asset.isPlayable())
            {
                btn_play_now.setText("Información");
                btn_play_now.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_more_info, 0, 0, 0);
            }
        }
        else if(items.get(newPosition) instanceof Content)
        {
            // Content cards apply the same rating, director and cast rules as Asset, but have no
            // NA filter and no category or year chips.
            final Content content = ((Content) items.get(newPosition));

            ll_container.setOnClickListener(v -> this.onContentClick(content, v));
            tv_title.setText(content.getTitle());
            tv_description.setText(content.getDescription());

            // Only the first rating is formatted; a null or empty list passes null to the
            // formatter.
            String rating = RatingFormatter.format(content.getRatings() != null && !content.getRatings().isEmpty() ? content.getRatings().get(0) : null);
            if (rating != null && !rating.trim().isEmpty())
            {
                if (ll_metadata.getChildCount() > 0)
                {
                    View separator = inflater.inflate(R.layout.item_home_carousel_asset_separator, ll_metadata, false);
                    ll_metadata.addView((TextView) separator);
                }

                TextView myTxtView = (TextView) inflater.inflate(R.layout.item_home_carousel_asset_property_text, ll_metadata, false);
                myTxtView.setText("(" + rating.trim() + ")");
                myTxtView.setTextAppearance(context, R.style.AssetMetadata);

                ll_metadata.addView(myTxtView);
            }

            String directors = AppUtils.joinNames(content.getParticipants().getDirector());
            if(directors != null && !directors.trim().isEmpty())
            {
                tv_metadata.setVisibility(View.VISIBLE);

                SpannableString TitleString = new SpannableString("Dirección: " + directors);
                TitleString.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, 33);
                tv_metadata.setText(TitleString);
            }


            String cast = AppUtils.joinNames(content.getParticipants().getCast());
            cast = cast.replace("|", ", ");
            if(cast != null && !cast.trim().isEmpty())
            {
                tv_cast.setVisibility(View.VISIBLE);

                SpannableString TitleString = new SpannableString("Elenco: " + cast);
                TitleString.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, 33);
                tv_cast.setText(TitleString);
            }

            iv_dolby.setVisibility(content.hasDolby() ? View.VISIBLE : View.GONE);
            String networkName = null;
            if (content.getNetworks() != null && !content.getNetworks().isEmpty()) {
                if (content.getNetworks().get(0).getNetwork() != null) {
                    networkName = content.getNetworks().get(0).getNetwork();
                }
            }
            // networkName stays null when there are no networks or the first one has no name.
            ToolboxUtils.loadProviderLogo(context, img_network, networkName);

            // Content entries always get the information button, and the play button opens the
            // detail screen for them.
            btn_play_now.setText("Información");
            btn_play_now.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_more_info, 0, 0, 0);
        }
        else if(items.get(newPosition) instanceof OleAsset)
        {
            // Ole cards use the short synopsis as description and add a year chip before the
            // rating chip.
            final OleAsset asset = ((OleAsset) items.get(newPosition));

            ll_container.setOnClickListener(v -> this.onOleClick(asset, v));
            tv_title.setText(asset.getTitle());
            tv_description.setText(asset.getSynopsisShort());

            int year = asset.getReleaseYear();
            if (year > 0)
            {
                if (ll_metadata.getChildCount() > 0)
                {
                    View separator = inflater.inflate(R.layout.item_home_carousel_asset_separator, ll_metadata, false);
                    ll_metadata.addView((TextView) separator);
                }

                TextView myTxtView = (TextView) inflater.inflate(R.layout.item_home_carousel_asset_property_text, ll_metadata, false);
                myTxtView.setText(String.valueOf(year));
                myTxtView.setTextAppearance(context, R.style.AssetMetadata);

                ll_metadata.addView(myTxtView);
            }


            String rating = RatingFormatter.format(asset.getRatings() != null && !asset.getRatings().isEmpty() ? asset.getRatings().get(0) : null);
            if (rating != null && !rating.trim().isEmpty())
            {
                if (ll_metadata.getChildCount() > 0)
                {
                    View separator = inflater.inflate(R.layout.item_home_carousel_asset_separator, ll_metadata, false);
                    ll_metadata.addView((TextView) separator);
                }

                TextView myTxtView = (TextView) inflater.inflate(R.layout.item_home_carousel_asset_property_text, ll_metadata, false);
                myTxtView.setText("(" + rating.trim() + ")");
                myTxtView.setTextAppearance(context, R.style.AssetMetadata);

                ll_metadata.addView(myTxtView);
            }


            // Only the first director is shown, wrapped in a one-element list for joinNames; with
            // none the line stays hidden.
            String directors = asset.getDirectors() != null && !asset.getDirectors().isEmpty() ? AppUtils.joinNames(Collections.singletonList(asset.getDirectors().get(0))) : null;
            if (directors != null && !directors.trim().isEmpty())
            {
                tv_metadata.setVisibility(View.VISIBLE);

                SpannableString TitleString = new SpannableString("Dirección: " + directors);
                TitleString.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, 33);
                tv_metadata.setText(TitleString);
            }

            String cast = AppUtils.joinNames(asset.getCast());
            cast = cast.replace("|", ", ");
            if(cast != null && !cast.trim().isEmpty())
            {
                tv_cast.setVisibility(View.VISIBLE);

                SpannableString TitleString = new SpannableString("Elenco: " + cast);
                TitleString.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, 33);
                tv_cast.setText(TitleString);
            }

            ImageLoader.loadOleLogo(asset, img_network);

            btn_play_now.setText("Información");
            btn_play_now.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_more_info, 0, 0, 0);
        }
        else if(items.get(newPosition) instanceof VixAsset)
        {
            // Vix cards follow the Ole rules, except that the age rating feeds the rating chip and
            // every director is joined.
            final VixAsset asset = ((VixAsset) items.get(newPosition));

            ll_container.setOnClickListener(v -> this.onVixClick(asset, v));
            tv_title.setText(asset.getTitle());
            tv_description.setText(asset.getDescription());

            int year = asset.getReleaseYear();
            if (year > 0)
            {
                if (ll_metadata.getChildCount() > 0)
                {
                    View separator = inflater.inflate(R.layout.item_home_carousel_asset_separator, ll_metadata, false);
                    ll_metadata.addView((TextView) separator);
                }

                TextView myTxtView = (TextView) inflater.inflate(R.layout.item_home_carousel_asset_property_text, ll_metadata, false);
                myTxtView.setText(String.valueOf(year));
                myTxtView.setTextAppearance(context, R.style.AssetMetadata);

                ll_metadata.addView(myTxtView);
            }


            String rating = RatingFormatter.format(asset.getAgeRating());
            if (rating != null && !rating.trim().isEmpty())
            {
                if (ll_metadata.getChildCount() > 0)
                {
                    View separator = inflater.inflate(R.layout.item_home_carousel_asset_separator, ll_metadata, false);
                    ll_metadata.addView((TextView) separator);
                }

                TextView myTxtView = (TextView) inflater.inflate(R.layout.item_home_carousel_asset_property_text, ll_metadata, false);
                myTxtView.setText("(" + rating.trim() + ")");
                myTxtView.setTextAppearance(context, R.style.AssetMetadata);

                ll_metadata.addView(myTxtView);
            }


            String directors = AppUtils.joinNames(asset.getDirectors());
            if (directors != null && !directors.trim().isEmpty())
            {
                tv_metadata.setVisibility(View.VISIBLE);

                SpannableString TitleString = new SpannableString("Dirección: " + directors);
                TitleString.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, 33);
                tv_metadata.setText(TitleString);
            }

            String cast = AppUtils.joinNames(asset.getCast());
            cast = cast.replace("|", ", ");
            if(cast != null && !cast.trim().isEmpty())
            {
                tv_cast.setVisibility(View.VISIBLE);

                SpannableString TitleString = new SpannableString("Elenco: " + cast);
                TitleString.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, 33);
                tv_cast.setText(TitleString);
            }

            ImageLoader.loadProviderLogo(asset, img_network);

            btn_play_now.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_more_info, 0, 0, 0);
            btn_play_now.setText("Información");
        }
        else if(items.get(newPosition) instanceof PrimeAsset)
        {
            // Prime cards build their description and credits from locale-tagged entries instead
            // of single fields.
            final PrimeAsset asset = ((PrimeAsset) items.get(newPosition));

            tv_title.setText(asset.getDisplayTitle());

            ll_container.setOnClickListener(v -> this.onPrimeClick(asset, v));

            String descriptionText = "";
            // The first entry whose locale contains es-419 wins; an es-419 entry with an empty
            // value counts as missing, since the fallback below tests for length zero.
            if (asset.getShortDescription() != null && !asset.getShortDescription().isEmpty())
            {
                for (ShortDescription shortDescription : asset.getShortDescription())
                {
                    if (shortDescription.getLocale().contains("es-419"))
                    {
                        descriptionText = shortDescription.getValue();
                        break;
                    }
                }

                // Si no hay descripción es-419 usamos la es-ES
                if (descriptionText.length() == 0)
                {
                    for (ShortDescription shortDescription : asset.getShortDescription())
                    {
                        if (shortDescription.getLocale().contains("es-ES"))
                        {
                            descriptionText = shortDescription.getValue();
                            break;
                        }
                    }
                }
            }

            tv_description.setText(descriptionText);

            // The release date must start with a four-digit year. "2019-05-01" gives 2019, and a
            // missing, shorter or non-numeric date gives no year.
            int year = 0;
            String releaseDate = asset.getReleaseDate();
            if (releaseDate != null && releaseDate.length() >= 4)
            {
                try
                {
                    year = Integer.parseInt(releaseDate.substring(0, 4));
                }
                catch (NumberFormatException e)
                {
                    year = 0;
                }
            }


            // When the rating list is null or empty, an empty string goes to the formatter.
            // Otherwise only the first rating's value is used.
            String rating = RatingFormatter.format(asset.getRatings() != null && !asset.getRatings().isEmpty() ? asset.getRatings().get(0).getValue() : "");

            // The year chip goes before the rating chip, as in the Ole and Vix branches.
            if (year > 0)
            {
                if (ll_metadata.getChildCount() > 0)
                {
                    View separator = inflater.inflate(R.layout.item_home_carousel_asset_separator, ll_metadata, false);
                    ll_metadata.addView((TextView) separator);
                }

                TextView myTxtView = (TextView) inflater.inflate(R.layout.item_home_carousel_asset_property_text, ll_metadata, false);
                myTxtView.setText(String.valueOf(year));
                myTxtView.setTextAppearance(context, R.style.AssetMetadata);

                ll_metadata.addView(myTxtView);
            }

            if (rating != null && !rating.trim().isEmpty())
            {
                if (ll_metadata.getChildCount() > 0)
                {
                    View separator = inflater.inflate(R.layout.item_home_carousel_asset_separator, ll_metadata, false);
                    ll_metadata.addView((TextView) separator);
                }

                TextView myTxtView = (TextView) inflater.inflate(R.layout.item_home_carousel_asset_property_text, ll_metadata, false);
                myTxtView.setText("(" + rating.trim() + ")");
                myTxtView.setTextAppearance(context, R.style.AssetMetadata);

                ll_metadata.addView(myTxtView);
            }

            String directors = "";
            String cast = "";
            if (asset.getCredits() != null && !asset.getCredits().isEmpty())
            {
                for (Credit credit : asset.getCredits())
                {
                    // Unlike the description lookup, a credit needs a locale equal to es-419
                    // ignoring case; other locales, and roles other than actor and director, are
                    // skipped.
                    if (credit.getLocale().equalsIgnoreCase("es-419"))
                    {
                        // Names are appended in credit order: the first goes in alone and each
                        // later one after a comma and space, e.g. actors X then Y give X, Y.
                        if (credit.getRole().equalsIgnoreCase("actor"))
                            cast += cast.trim().length() > 0 ? ", " + credit.getName() : credit.getName();
                        else if (credit.getRole().equalsIgnoreCase("director"))
                            directors += directors.trim().length() > 0 ? ", " + credit.getName() : credit.getName();
                    }
                }
            }

            if (directors != null && !directors.trim().isEmpty())
            {
                tv_metadata.setVisibility(View.VISIBLE);

                SpannableString TitleString = new SpannableString("Dirección: " + directors);
                TitleString.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 10, 33);
                tv_metadata.setText(TitleString);
            }


            // Pipes inside credit names are also turned into a comma and space before display.
            cast = cast.replace("|", ", ");
            if(cast != null && !cast.trim().isEmpty())
            {
                tv_cast.setVisibility(View.VISIBLE);

                SpannableString TitleString = new SpannableString("Elenco: " + cast);
                TitleString.setSpan(new ForegroundColorSpan(Color.rgb(159, 159, 159)), 0, 7, 33);
                tv_cast.setText(TitleString);
            }


            ImageLoader.loadProviderLogo(asset, img_network);

            btn_play_now.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_more_info, 0, 0, 0);
            btn_play_now.setText("Información");
        }


        final TextView fDescription = tv_description;
        tl_more_text.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The state is read from maxLines: exactly 3 means collapsed, so a tap expands;
                // any other value collapses back to three lines with an end ellipsis.
                if (fDescription.getMaxLines() == 3)
                {
                    fDescription.setMaxLines(Integer.MAX_VALUE);
                    // Ellipsize is cleared along with the line limit so the full text is not cut
                    // at the end.
                    fDescription.setEllipsize(null);

                    tr_imageview.setImageDrawable(SkyCarouselAdapter.getContext().getResources().getDrawable(2131231154));
                    tr_textview.setText(SkyCarouselAdapter.getContext().getResources().getString(R.string.read_close));
                } else
                {
                    fDescription.setMaxLines(3);
                    fDescription.setEllipsize(TextUtils.TruncateAt.END);


                    tr_imageview.setImageDrawable(SkyCarouselAdapter.getContext().getResources().getDrawable(2131231200));
                    tr_textview.setText(SkyCarouselAdapter.getContext().getResources().getString(R.string.read_more));
                }


            }
        });


        // Only the index is captured; the entry itself is looked up again when the button is
        // tapped.
        final int finalPosition = newPosition;

        btn_play_now.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The lookup reads the static list at tap time, so it reflects whichever list a
                // constructor last stored; only a playable Asset opens the player screen under
                // BUNDLE_ASSET, and each other supported type opens the detail screen under
                // EXTRA_ELEMENT.
                if (SkyCarouselAdapter.getItems().get(finalPosition) instanceof Asset)
                {
                    Asset item = ((Asset) SkyCarouselAdapter.getItems().get(finalPosition));
                    if(item.isPlayable())
                    {
                        Intent intent = new Intent(v.getContext(), DetailBrightcovePlayerActivity.class);
                        intent.putExtra("BUNDLE_ASSET", item);
                        v.getContext().startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(v.getContext(), AssetDetailActivity.class);
                        intent.putExtra("EXTRA_ELEMENT", item);
                        v.getContext().startActivity(intent);
                    }
                }
                else if (SkyCarouselAdapter.getItems().get(finalPosition) instanceof Content)
                {
                    Content item = ((Content) SkyCarouselAdapter.getItems().get(finalPosition));
                    Intent intent = new Intent(v.getContext(), AssetDetailActivity.class);
                    intent.putExtra("EXTRA_ELEMENT", item);
                    v.getContext().startActivity(intent);
                }
                else if (SkyCarouselAdapter.getItems().get(finalPosition) instanceof OleAsset)
                {
                    OleAsset item = ((OleAsset) SkyCarouselAdapter.getItems().get(finalPosition));
                    Intent intent = new Intent(v.getContext(), AssetDetailActivity.class);
                    intent.putExtra("EXTRA_ELEMENT", item);
                    v.getContext().startActivity(intent);
                }
                else if (SkyCarouselAdapter.getItems().get(finalPosition) instanceof VixAsset)
                {
                    VixAsset item = ((VixAsset) SkyCarouselAdapter.getItems().get(finalPosition));
                    Intent intent = new Intent(v.getContext(), AssetDetailActivity.class);
                    intent.putExtra("EXTRA_ELEMENT", item);
                    v.getContext().startActivity(intent);
                }
                else if (SkyCarouselAdapter.getItems().get(finalPosition) instanceof PrimeAsset)
                {
                    PrimeAsset item = ((PrimeAsset) SkyCarouselAdapter.getItems().get(finalPosition));
                    Intent intent = new Intent(v.getContext(), AssetDetailActivity.class);
                    intent.putExtra("EXTRA_ELEMENT", item);
                    v.getContext().startActivity(intent);
                }
            }

        });

        // The same root view is attached here and returned as the page key that isViewFromObject
        // and destroyItem rely on.
        container.addView(layout);
        return layout;


    }


    /**
     * Static accessor the read-more listener uses to reach resources.
     */
    public static Context getContext()
    {
        return context;
    }

    /**
     * Returns the raw static list, so callers get untyped elements and must cast, as the button
     * listener does.
     */
    public static List getItems()
    {
        return items;
    }


    /**
     * A card-body tap passes the entry to baseView.onItemDetailClick with false as the second
     * argument; the four handlers below do the same for their types.
     */
    private void onAssetClick(Asset asset, View view)
    {
        baseView.onItemDetailClick(asset, false);
    }


    private void onContentClick(Content content, View view)
    {
        baseView.onItemDetailClick(content, false);
    }


    private void onOleClick(OleAsset asset, View view)
    {
        baseView.onItemDetailClick(asset, false);
    }


    private void onVixClick(VixAsset asset, View view)
    {
        baseView.onItemDetailClick(asset, false);
    }


    private void onPrimeClick(PrimeAsset asset, View view)
    {
        baseView.onItemDetailClick(asset, false);
    }
}
