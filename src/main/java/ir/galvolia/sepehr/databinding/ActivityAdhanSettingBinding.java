/*
 * Holds typed references to every view of the adhan settings screen, so an activity can reach them
 * without repeated lookups. Control enters through either inflate method, which inflates
 * R.layout.activity_adhan_setting and hands the root to bind, or through bind directly when a view
 * tree already exists. bind resolves the 84 child views by resource id in a fixed order. It throws
 * a NullPointerException naming the first id it cannot find, and only when all are found does it
 * pass the root and the views to the private constructor. The instance keeps no other state, and
 * getRoot returns the top-level CoordinatorLayout.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ir.galvolia.sepehr.R;

/**
 * Binding for activity_adhan_setting.xml
 */
public final class ActivityAdhanSettingBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, as the ViewBinding interface requires. bind sets
     * it by casting the very view it received, so it is the caller's root object itself, not a
     * descendant found by id.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Resolved from app_bar_layout. Every public view field is final and assigned once in the
     * constructor, so a binding keeps pointing at the views of the tree it was built from. A
     * freshly inflated tree needs a new binding.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * A FrameLayout resolved from loading_overlay. The binding only hands it out; showing or
     * hiding it is up to the code that owns this binding.
     */
    @NonNull
    public final FrameLayout loadingOverlay;

    /**
     * Exposed as the Material toolbar class found under the toolbar id. The binding does nothing
     * else with it, such as installing it as the activity's action bar.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    // Master switch
    @NonNull
    public final SwitchMaterial switchMasterAdhan;

    // Location
    @NonNull
    public final MaterialCardView cardLocation;

    /**
     * The location group is this TextView, the coordinates TextView below and btnChangeCity. The
     * binding sets no text or click handling on any of them; that is left to the code using it.
     */
    @NonNull
    public final TextView txtCurrentCity;

    @NonNull
    public final TextView txtCoordinates;

    /**
     * Unlike the per-prayer fields whose names also start with btn, this one is typed
     * MaterialButton, so button-specific Material methods are available on it without a cast.
     */
    @NonNull
    public final MaterialButton btnChangeCity;

    // Calculation method
    @NonNull
    public final Spinner spinnerMethod;

    /**
     * Belongs to the general settings and comes before every prayer group, matching its place in
     * the parameter list and in bind's lookup order.
     */
    @NonNull
    public final SwitchMaterial switchVibrate;

    // ═══════════════════════════════════════════════════════════════════════
    // FAJR
    // ═══════════════════════════════════════════════════════════════════════

    @NonNull
    public final MaterialCardView cardFajr;

    /**
     * Each full prayer group, such as Fajr, holds ten views: card, switch, details LinearLayout,
     * three TextViews for before, muezzin and after, an ImageButton beside each, and a volume
     * Slider. The Sunrise, Sunset and Midnight groups hold eight.
     */
    @NonNull
    public final SwitchMaterial switchFajr;

    /**
     * Typed as LinearLayout, so code that expands or collapses the Fajr details gets LinearLayout
     * methods. The binding itself does not tie this layout's visibility to switchFajr.
     */
    @NonNull
    public final LinearLayout layoutFajrDetails;

    /**
     * Declared as TextView although its name starts with btn. Only TextView and View methods, such
     * as setText and setOnClickListener, are reachable without a cast.
     */
    @NonNull
    public final TextView btnFajrBefore;

    /**
     * Each TextView in a full group is paired with an ImageButton whose name inserts Play after
     * btn, for example btnFajrBefore and btnPlayFajrBefore. Code that maps one to the other can
     * rely on that naming across the five full groups.
     */
    @NonNull
    public final ImageButton btnPlayFajrBefore;

    @NonNull
    public final TextView btnFajrMuezzin;

    @NonNull
    public final ImageButton btnPlayFajrMuezzin;

    /**
     * A Material Slider, whose value is a float. The binding sets no range, step or listener, so
     * these come from the layout or from the caller.
     */
    @NonNull
    public final Slider sliderFajrVolume;

    @NonNull
    public final TextView btnFajrAfter;

    @NonNull
    public final ImageButton btnPlayFajrAfter;

    // ═══════════════════════════════════════════════════════════════════════
    // SUNRISE
    // ═══════════════════════════════════════════════════════════════════════

    @NonNull
    public final MaterialCardView cardSunrise;

    /**
     * The Sunrise group has no btnPlaySunriseBefore or btnPlaySunriseAfter. Code that loops over
     * groups and expects three play buttons per group must treat Sunrise, Sunset and Midnight
     * separately.
     */
    @NonNull
    public final SwitchMaterial switchSunrise;

    @NonNull
    public final LinearLayout layoutSunriseDetails;

    @NonNull
    public final TextView btnSunriseBefore;

    @NonNull
    public final TextView btnSunriseMuezzin;

    /**
     * The only play button in the Sunrise group, paired with btnSunriseMuezzin. The before and
     * after TextViews of this group stand alone.
     */
    @NonNull
    public final ImageButton btnPlaySunriseMuezzin;

    @NonNull
    public final Slider sliderSunriseVolume;

    @NonNull
    public final TextView btnSunriseAfter;

    // ═══════════════════════════════════════════════════════════════════════
    // DHUHR
    // ═══════════════════════════════════════════════════════════════════════

    @NonNull
    public final MaterialCardView cardDhuhr;

    /**
     * Dhuhr is a full group with the same ten roles as Fajr, in the same order in the fields, the
     * parameters, the lookups and the constructor arguments.
     */
    @NonNull
    public final SwitchMaterial switchDhuhr;

    @NonNull
    public final LinearLayout layoutDhuhrDetails;

    @NonNull
    public final TextView btnDhuhrBefore;

    @NonNull
    public final ImageButton btnPlayDhuhrBefore;

    @NonNull
    public final TextView btnDhuhrMuezzin;

    @NonNull
    public final ImageButton btnPlayDhuhrMuezzin;

    @NonNull
    public final Slider sliderDhuhrVolume;

    @NonNull
    public final TextView btnDhuhrAfter;

    @NonNull
    public final ImageButton btnPlayDhuhrAfter;

    // ═══════════════════════════════════════════════════════════════════════
    // ASR
    // ═══════════════════════════════════════════════════════════════════════

    @NonNull
    public final MaterialCardView cardAsr;

    /**
     * Asr follows the full-group shape. Its ids use the asr prefix, as in switch_asr and
     * slider_asr_volume, and map to these camelCase field names.
     */
    @NonNull
    public final SwitchMaterial switchAsr;

    @NonNull
    public final LinearLayout layoutAsrDetails;

    @NonNull
    public final TextView btnAsrBefore;

    @NonNull
    public final ImageButton btnPlayAsrBefore;

    @NonNull
    public final TextView btnAsrMuezzin;

    @NonNull
    public final ImageButton btnPlayAsrMuezzin;

    @NonNull
    public final Slider sliderAsrVolume;

    @NonNull
    public final TextView btnAsrAfter;

    @NonNull
    public final ImageButton btnPlayAsrAfter;

    // ═══════════════════════════════════════════════════════════════════════
    // SUNSET
    // ═══════════════════════════════════════════════════════════════════════

    @NonNull
    public final MaterialCardView cardSunset;

    /**
     * Sunset repeats the eight-view shape of Sunrise, with one play button next to the muezzin
     * TextView.
     */
    @NonNull
    public final SwitchMaterial switchSunset;

    @NonNull
    public final LinearLayout layoutSunsetDetails;

    @NonNull
    public final TextView btnSunsetBefore;

    @NonNull
    public final TextView btnSunsetMuezzin;

    @NonNull
    public final ImageButton btnPlaySunsetMuezzin;

    @NonNull
    public final Slider sliderSunsetVolume;

    @NonNull
    public final TextView btnSunsetAfter;

    // ═══════════════════════════════════════════════════════════════════════
    // MAGHRIB
    // ═══════════════════════════════════════════════════════════════════════

    @NonNull
    public final MaterialCardView cardMaghrib;

    /**
     * Maghrib is a full group again, with play buttons beside the before, muezzin and after
     * TextViews.
     */
    @NonNull
    public final SwitchMaterial switchMaghrib;

    @NonNull
    public final LinearLayout layoutMaghribDetails;

    @NonNull
    public final TextView btnMaghribBefore;

    @NonNull
    public final ImageButton btnPlayMaghribBefore;

    @NonNull
    public final TextView btnMaghribMuezzin;

    @NonNull
    public final ImageButton btnPlayMaghribMuezzin;

    @NonNull
    public final Slider sliderMaghribVolume;

    @NonNull
    public final TextView btnMaghribAfter;

    @NonNull
    public final ImageButton btnPlayMaghribAfter;

    // ═══════════════════════════════════════════════════════════════════════
    // ISHA
    // ═══════════════════════════════════════════════════════════════════════

    @NonNull
    public final MaterialCardView cardIsha;

    /**
     * Isha is the last full group. Its btnPlayIshaAfter is the final ImageButton in every list
     * before the Midnight group begins.
     */
    @NonNull
    public final SwitchMaterial switchIsha;

    @NonNull
    public final LinearLayout layoutIshaDetails;

    @NonNull
    public final TextView btnIshaBefore;

    @NonNull
    public final ImageButton btnPlayIshaBefore;

    @NonNull
    public final TextView btnIshaMuezzin;

    @NonNull
    public final ImageButton btnPlayIshaMuezzin;

    @NonNull
    public final Slider sliderIshaVolume;

    @NonNull
    public final TextView btnIshaAfter;

    @NonNull
    public final ImageButton btnPlayIshaAfter;

    // ═══════════════════════════════════════════════════════════════════════
    // MIDNIGHT
    // ═══════════════════════════════════════════════════════════════════════

    @NonNull
    public final MaterialCardView cardMidnight;

    /**
     * Midnight has the eight-view shape with a single play button. btnMidnightAfter is therefore
     * the last field, the last constructor parameter and the last lookup in bind.
     */
    @NonNull
    public final SwitchMaterial switchMidnight;

    @NonNull
    public final LinearLayout layoutMidnightDetails;

    @NonNull
    public final TextView btnMidnightBefore;

    @NonNull
    public final TextView btnMidnightMuezzin;

    @NonNull
    public final ImageButton btnPlayMidnightMuezzin;

    @NonNull
    public final Slider sliderMidnightVolume;

    @NonNull
    public final TextView btnMidnightAfter;

    /**
     * Private, so only bind creates instances. The 85 parameters are positional and many share a
     * type. bind's argument list must follow this exact order: swapping two TextView arguments,
     * such as btnFajrBefore and btnFajrAfter, would still compile but leave each field pointing at
     * the other's view.
     */
    private ActivityAdhanSettingBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull FrameLayout loadingOverlay,
            @NonNull MaterialToolbar toolbar,
            @NonNull SwitchMaterial switchMasterAdhan,
            @NonNull MaterialCardView cardLocation,
            @NonNull TextView txtCurrentCity,
            @NonNull TextView txtCoordinates,
            @NonNull MaterialButton btnChangeCity,
            @NonNull Spinner spinnerMethod,
            @NonNull SwitchMaterial switchVibrate,
            // Fajr
            @NonNull MaterialCardView cardFajr,
            @NonNull SwitchMaterial switchFajr,
            @NonNull LinearLayout layoutFajrDetails,
            @NonNull TextView btnFajrBefore,
            @NonNull ImageButton btnPlayFajrBefore,
            @NonNull TextView btnFajrMuezzin,
            @NonNull ImageButton btnPlayFajrMuezzin,
            @NonNull Slider sliderFajrVolume,
            @NonNull TextView btnFajrAfter,
            @NonNull ImageButton btnPlayFajrAfter,
            // Sunrise
            @NonNull MaterialCardView cardSunrise,
            @NonNull SwitchMaterial switchSunrise,
            @NonNull LinearLayout layoutSunriseDetails,
            @NonNull TextView btnSunriseBefore,
            @NonNull TextView btnSunriseMuezzin,
            @NonNull ImageButton btnPlaySunriseMuezzin,
            @NonNull Slider sliderSunriseVolume,
            @NonNull TextView btnSunriseAfter,
            // Dhuhr
            @NonNull MaterialCardView cardDhuhr,
            @NonNull SwitchMaterial switchDhuhr,
            @NonNull LinearLayout layoutDhuhrDetails,
            @NonNull TextView btnDhuhrBefore,
            @NonNull ImageButton btnPlayDhuhrBefore,
            @NonNull TextView btnDhuhrMuezzin,
            @NonNull ImageButton btnPlayDhuhrMuezzin,
            @NonNull Slider sliderDhuhrVolume,
            @NonNull TextView btnDhuhrAfter,
            @NonNull ImageButton btnPlayDhuhrAfter,
            // Asr
            @NonNull MaterialCardView cardAsr,
            @NonNull SwitchMaterial switchAsr,
            @NonNull LinearLayout layoutAsrDetails,
            @NonNull TextView btnAsrBefore,
            @NonNull ImageButton btnPlayAsrBefore,
            @NonNull TextView btnAsrMuezzin,
            @NonNull ImageButton btnPlayAsrMuezzin,
            @NonNull Slider sliderAsrVolume,
            @NonNull TextView btnAsrAfter,
            @NonNull ImageButton btnPlayAsrAfter,
            // Sunset
            @NonNull MaterialCardView cardSunset,
            @NonNull SwitchMaterial switchSunset,
            @NonNull LinearLayout layoutSunsetDetails,
            @NonNull TextView btnSunsetBefore,
            @NonNull TextView btnSunsetMuezzin,
            @NonNull ImageButton btnPlaySunsetMuezzin,
            @NonNull Slider sliderSunsetVolume,
            @NonNull TextView btnSunsetAfter,
            // Maghrib
            @NonNull MaterialCardView cardMaghrib,
            @NonNull SwitchMaterial switchMaghrib,
            @NonNull LinearLayout layoutMaghribDetails,
            @NonNull TextView btnMaghribBefore,
            @NonNull ImageButton btnPlayMaghribBefore,
            @NonNull TextView btnMaghribMuezzin,
            @NonNull ImageButton btnPlayMaghribMuezzin,
            @NonNull Slider sliderMaghribVolume,
            @NonNull TextView btnMaghribAfter,
            @NonNull ImageButton btnPlayMaghribAfter,
            // Isha
            @NonNull MaterialCardView cardIsha,
            @NonNull SwitchMaterial switchIsha,
            @NonNull LinearLayout layoutIshaDetails,
            @NonNull TextView btnIshaBefore,
            @NonNull ImageButton btnPlayIshaBefore,
            @NonNull TextView btnIshaMuezzin,
            @NonNull ImageButton btnPlayIshaMuezzin,
            @NonNull Slider sliderIshaVolume,
            @NonNull TextView btnIshaAfter,
            @NonNull ImageButton btnPlayIshaAfter,
            // Midnight
            @NonNull MaterialCardView cardMidnight,
            @NonNull SwitchMaterial switchMidnight,
            @NonNull LinearLayout layoutMidnightDetails,
            @NonNull TextView btnMidnightBefore,
            @NonNull TextView btnMidnightMuezzin,
            @NonNull ImageButton btnPlayMidnightMuezzin,
            @NonNull Slider sliderMidnightVolume,
            @NonNull TextView btnMidnightAfter
    ) {
        // No null checks are made here, because the @NonNull markers are annotations only. The
        // guarantee that every argument is non-null comes from bind, which throws before this
        // constructor is reached if any lookup fails.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.loadingOverlay = loadingOverlay;
        this.toolbar = toolbar;
        this.switchMasterAdhan = switchMasterAdhan;
        this.cardLocation = cardLocation;
        this.txtCurrentCity = txtCurrentCity;
        this.txtCoordinates = txtCoordinates;
        this.btnChangeCity = btnChangeCity;
        this.spinnerMethod = spinnerMethod;
        this.switchVibrate = switchVibrate;
        // Fajr
        this.cardFajr = cardFajr;
        // Assignments follow the group order of the fields, but that order has no effect at
        // runtime, since each field takes the parameter of the same name. Only the parameter order
        // has to match bind's call.
        this.switchFajr = switchFajr;
        this.layoutFajrDetails = layoutFajrDetails;
        this.btnFajrBefore = btnFajrBefore;
        this.btnPlayFajrBefore = btnPlayFajrBefore;
        this.btnFajrMuezzin = btnFajrMuezzin;
        this.btnPlayFajrMuezzin = btnPlayFajrMuezzin;
        this.sliderFajrVolume = sliderFajrVolume;
        this.btnFajrAfter = btnFajrAfter;
        this.btnPlayFajrAfter = btnPlayFajrAfter;
        // Sunrise
        this.cardSunrise = cardSunrise;
        this.switchSunrise = switchSunrise;
        this.layoutSunriseDetails = layoutSunriseDetails;
        this.btnSunriseBefore = btnSunriseBefore;
        this.btnSunriseMuezzin = btnSunriseMuezzin;
        this.btnPlaySunriseMuezzin = btnPlaySunriseMuezzin;
        this.sliderSunriseVolume = sliderSunriseVolume;
        this.btnSunriseAfter = btnSunriseAfter;
        // Dhuhr
        this.cardDhuhr = cardDhuhr;
        this.switchDhuhr = switchDhuhr;
        this.layoutDhuhrDetails = layoutDhuhrDetails;
        this.btnDhuhrBefore = btnDhuhrBefore;
        this.btnPlayDhuhrBefore = btnPlayDhuhrBefore;
        this.btnDhuhrMuezzin = btnDhuhrMuezzin;
        this.btnPlayDhuhrMuezzin = btnPlayDhuhrMuezzin;
        this.sliderDhuhrVolume = sliderDhuhrVolume;
        this.btnDhuhrAfter = btnDhuhrAfter;
        this.btnPlayDhuhrAfter = btnPlayDhuhrAfter;
        // Asr
        this.cardAsr = cardAsr;
        this.switchAsr = switchAsr;
        this.layoutAsrDetails = layoutAsrDetails;
        this.btnAsrBefore = btnAsrBefore;
        this.btnPlayAsrBefore = btnPlayAsrBefore;
        this.btnAsrMuezzin = btnAsrMuezzin;
        this.btnPlayAsrMuezzin = btnPlayAsrMuezzin;
        this.sliderAsrVolume = sliderAsrVolume;
        this.btnAsrAfter = btnAsrAfter;
        this.btnPlayAsrAfter = btnPlayAsrAfter;
        // Sunset
        this.cardSunset = cardSunset;
        this.switchSunset = switchSunset;
        this.layoutSunsetDetails = layoutSunsetDetails;
        this.btnSunsetBefore = btnSunsetBefore;
        this.btnSunsetMuezzin = btnSunsetMuezzin;
        this.btnPlaySunsetMuezzin = btnPlaySunsetMuezzin;
        this.sliderSunsetVolume = sliderSunsetVolume;
        this.btnSunsetAfter = btnSunsetAfter;
        // Maghrib
        this.cardMaghrib = cardMaghrib;
        this.switchMaghrib = switchMaghrib;
        this.layoutMaghribDetails = layoutMaghribDetails;
        this.btnMaghribBefore = btnMaghribBefore;
        this.btnPlayMaghribBefore = btnPlayMaghribBefore;
        this.btnMaghribMuezzin = btnMaghribMuezzin;
        this.btnPlayMaghribMuezzin = btnPlayMaghribMuezzin;
        this.sliderMaghribVolume = sliderMaghribVolume;
        this.btnMaghribAfter = btnMaghribAfter;
        this.btnPlayMaghribAfter = btnPlayMaghribAfter;
        // Isha
        this.cardIsha = cardIsha;
        this.switchIsha = switchIsha;
        this.layoutIshaDetails = layoutIshaDetails;
        this.btnIshaBefore = btnIshaBefore;
        this.btnPlayIshaBefore = btnPlayIshaBefore;
        this.btnIshaMuezzin = btnIshaMuezzin;
        this.btnPlayIshaMuezzin = btnPlayIshaMuezzin;
        this.sliderIshaVolume = sliderIshaVolume;
        this.btnIshaAfter = btnIshaAfter;
        this.btnPlayIshaAfter = btnPlayIshaAfter;
        // Midnight
        this.cardMidnight = cardMidnight;
        this.switchMidnight = switchMidnight;
        this.layoutMidnightDetails = layoutMidnightDetails;
        this.btnMidnightBefore = btnMidnightBefore;
        this.btnMidnightMuezzin = btnMidnightMuezzin;
        this.btnPlayMidnightMuezzin = btnPlayMidnightMuezzin;
        this.sliderMidnightVolume = sliderMidnightVolume;
        // Last assignment. After it the binding holds exactly the root plus the 84 child views,
        // with no listeners, adapters or other setup added.
        this.btnMidnightAfter = btnMidnightAfter;
    }

    /**
     * Returns the same CoordinatorLayout on every call. The covariant return type lets callers use
     * CoordinatorLayout methods without casting the plain View that ViewBinding declares.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument form with no parent and no attachment. The returned root has
     * no parent, and because no parent is given, the layout_ attributes on the layout's root
     * element are not turned into layout parameters.
     */
    @NonNull
    public static ActivityAdhanSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot always false and adds the view itself afterwards. When a parent
     * is given, its layout parameters are generated from that parent even if the view is not
     * attached. A null parent together with attachToParent true stops at parent.addView with a
     * NullPointerException, so callers asking to attach must pass a parent.
     */
    @NonNull
    public static ActivityAdhanSettingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false even when attachment is wanted makes LayoutInflater return the layout's
        // own root rather than parent. bind needs that root, because it looks up children beneath
        // it and later casts it to CoordinatorLayout.
        View root = inflater.inflate(R.layout.activity_adhan_setting, parent, false);
        if (attachToParent) {
            // Attachment happens before bind runs. If a lookup then fails, the exception
            // propagates while the new view is already a child of parent.
            parent.addView(root);
        }
        // Both inflate paths end here, so a missing id surfaces from inflate as the same
        // NullPointerException that a direct bind call would raise.
        return bind(root);
    }

    /**
     * Works on a view tree inflated elsewhere, for example through setContentView with this layout
     * id, as long as the tree contains every id below. Lookups run top to bottom and the first
     * missing id ends the method. The cast of rootView to CoordinatorLayout comes last, so a wrong
     * root type is reported only after all 84 lookups succeed.
     */
    @NonNull
    public static ActivityAdhanSettingBinding bind(@NonNull View rootView) {
        // Reused for each lookup, so that the exception message names whichever id was being
        // resolved when the search came back empty.
        int id;

        // Main Views
        id = R.id.app_bar_layout;
        // ViewBindings.findChildViewById goes through the direct children of rootView and searches
        // beneath each, never matching rootView itself. It returns null when nothing matches, and
        // if rootView is not a ViewGroup every lookup returns null, so app_bar_layout fails first.
        // The result type is inferred from the variable, so a view of an incompatible class under
        // this id throws ClassCastException instead.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            // getResourceName turns the integer id into its full package:id/name form, so the
            // message ends with id/app_bar_layout and points straight at the layout entry that is
            // absent.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The remaining general lookups follow the same three steps: set id, search, and throw
        // with the resource name on null. Because the first failure ends bind, if both
        // loading_overlay and toolbar are missing, only loading_overlay appears in the message.
        id = R.id.loading_overlay;
        FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
        if (loadingOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The master switch is resolved before the location card and the per-prayer switches. The
        // binding treats it like any other view and sets up no relation between it and the group
        // switches.
        id = R.id.switch_master_adhan;
        SwitchMaterial switchMasterAdhan = ViewBindings.findChildViewById(rootView, id);
        if (switchMasterAdhan == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.card_location;
        MaterialCardView cardLocation = ViewBindings.findChildViewById(rootView, id);
        if (cardLocation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.txt_current_city;
        TextView txtCurrentCity = ViewBindings.findChildViewById(rootView, id);
        if (txtCurrentCity == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.txt_coordinates;
        TextView txtCoordinates = ViewBindings.findChildViewById(rootView, id);
        if (txtCoordinates == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_change_city;
        MaterialButton btnChangeCity = ViewBindings.findChildViewById(rootView, id);
        if (btnChangeCity == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Typed as the platform Spinner. The binding attaches no adapter or listener, so any items
        // come from the layout or from the code that uses the binding.
        id = R.id.spinner_method;
        Spinner spinnerMethod = ViewBindings.findChildViewById(rootView, id);
        if (spinnerMethod == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switch_vibrate;
        SwitchMaterial switchVibrate = ViewBindings.findChildViewById(rootView, id);
        if (switchVibrate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // ═══════════════════════════════════════════════════════════════════
        // FAJR
        // ═══════════════════════════════════════════════════════════════════

        id = R.id.card_fajr;
        // Group lookups start with the card and end with its last child view. A layout that moves
        // a view out of its card still binds, because the search covers the whole tree under
        // rootView rather than only the card.
        MaterialCardView cardFajr = ViewBindings.findChildViewById(rootView, id);
        if (cardFajr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switch_fajr;
        SwitchMaterial switchFajr = ViewBindings.findChildViewById(rootView, id);
        if (switchFajr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_fajr_details;
        LinearLayout layoutFajrDetails = ViewBindings.findChildViewById(rootView, id);
        if (layoutFajrDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_fajr_before;
        TextView btnFajrBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnFajrBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Removing or adding a view requires changing five places together: its lookup block here,
        // its field, its constructor parameter, its assignment, and its argument in the final
        // constructor call.
        id = R.id.btn_play_fajr_before;
        ImageButton btnPlayFajrBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayFajrBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_fajr_muezzin;
        TextView btnFajrMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnFajrMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_fajr_muezzin;
        ImageButton btnPlayFajrMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayFajrMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Looked up as a Material Slider. A layout that places a different widget type under
        // slider_fajr_volume makes the inferred cast fail here with ClassCastException, not with
        // the NullPointerException used for missing ids.
        id = R.id.slider_fajr_volume;
        Slider sliderFajrVolume = ViewBindings.findChildViewById(rootView, id);
        if (sliderFajrVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_fajr_after;
        TextView btnFajrAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnFajrAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_fajr_after;
        ImageButton btnPlayFajrAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayFajrAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // ═══════════════════════════════════════════════════════════════════
        // SUNRISE
        // ═══════════════════════════════════════════════════════════════════

        id = R.id.card_sunrise;
        // Sunrise starts with the card, like every group, and needs eight lookups. There are no
        // btn_play_sunrise_before or btn_play_sunrise_after lookups, so such views placed in the
        // layout would stay unbound until blocks for them are added here.
        MaterialCardView cardSunrise = ViewBindings.findChildViewById(rootView, id);
        if (cardSunrise == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switch_sunrise;
        SwitchMaterial switchSunrise = ViewBindings.findChildViewById(rootView, id);
        if (switchSunrise == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_sunrise_details;
        LinearLayout layoutSunriseDetails = ViewBindings.findChildViewById(rootView, id);
        if (layoutSunriseDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_sunrise_before;
        TextView btnSunriseBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnSunriseBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_sunrise_muezzin;
        TextView btnSunriseMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnSunriseMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The one play-button lookup in the Sunrise block. It sits between the muezzin TextView
        // and the slider, the same place it takes in the full groups.
        id = R.id.btn_play_sunrise_muezzin;
        ImageButton btnPlaySunriseMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnPlaySunriseMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.slider_sunrise_volume;
        Slider sliderSunriseVolume = ViewBindings.findChildViewById(rootView, id);
        if (sliderSunriseVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_sunrise_after;
        TextView btnSunriseAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnSunriseAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // ═══════════════════════════════════════════════════════════════════
        // DHUHR
        // ═══════════════════════════════════════════════════════════════════

        id = R.id.card_dhuhr;
        // Dhuhr's ten lookups run in the same role order as Fajr's. Keeping that order lets a
        // missing or misplaced block be spotted by comparing one group against another.
        MaterialCardView cardDhuhr = ViewBindings.findChildViewById(rootView, id);
        if (cardDhuhr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switch_dhuhr;
        SwitchMaterial switchDhuhr = ViewBindings.findChildViewById(rootView, id);
        if (switchDhuhr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_dhuhr_details;
        LinearLayout layoutDhuhrDetails = ViewBindings.findChildViewById(rootView, id);
        if (layoutDhuhrDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_dhuhr_before;
        TextView btnDhuhrBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnDhuhrBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_dhuhr_before;
        ImageButton btnPlayDhuhrBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayDhuhrBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_dhuhr_muezzin;
        TextView btnDhuhrMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnDhuhrMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_dhuhr_muezzin;
        ImageButton btnPlayDhuhrMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayDhuhrMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.slider_dhuhr_volume;
        Slider sliderDhuhrVolume = ViewBindings.findChildViewById(rootView, id);
        if (sliderDhuhrVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_dhuhr_after;
        TextView btnDhuhrAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnDhuhrAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_dhuhr_after;
        ImageButton btnPlayDhuhrAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayDhuhrAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // ═══════════════════════════════════════════════════════════════════
        // ASR
        // ═══════════════════════════════════════════════════════════════════

        id = R.id.card_asr;
        // If several ids in the layout are missing, the message names only the first one reached.
        // Clearing a broken layout can therefore take more than one run, one missing id at a time.
        MaterialCardView cardAsr = ViewBindings.findChildViewById(rootView, id);
        if (cardAsr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switch_asr;
        SwitchMaterial switchAsr = ViewBindings.findChildViewById(rootView, id);
        if (switchAsr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_asr_details;
        LinearLayout layoutAsrDetails = ViewBindings.findChildViewById(rootView, id);
        if (layoutAsrDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_asr_before;
        TextView btnAsrBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnAsrBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_asr_before;
        ImageButton btnPlayAsrBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayAsrBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_asr_muezzin;
        TextView btnAsrMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnAsrMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_asr_muezzin;
        ImageButton btnPlayAsrMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayAsrMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.slider_asr_volume;
        Slider sliderAsrVolume = ViewBindings.findChildViewById(rootView, id);
        if (sliderAsrVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_asr_after;
        TextView btnAsrAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnAsrAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_asr_after;
        ImageButton btnPlayAsrAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayAsrAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // ═══════════════════════════════════════════════════════════════════
        // SUNSET
        // ═══════════════════════════════════════════════════════════════════

        id = R.id.card_sunset;
        // Sunset mirrors Sunrise: eight lookups and a single play button next to the muezzin
        // TextView.
        MaterialCardView cardSunset = ViewBindings.findChildViewById(rootView, id);
        if (cardSunset == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switch_sunset;
        SwitchMaterial switchSunset = ViewBindings.findChildViewById(rootView, id);
        if (switchSunset == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_sunset_details;
        LinearLayout layoutSunsetDetails = ViewBindings.findChildViewById(rootView, id);
        if (layoutSunsetDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_sunset_before;
        TextView btnSunsetBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnSunsetBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_sunset_muezzin;
        TextView btnSunsetMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnSunsetMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_sunset_muezzin;
        ImageButton btnPlaySunsetMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnPlaySunsetMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.slider_sunset_volume;
        Slider sliderSunsetVolume = ViewBindings.findChildViewById(rootView, id);
        if (sliderSunsetVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_sunset_after;
        TextView btnSunsetAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnSunsetAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // ═══════════════════════════════════════════════════════════════════
        // MAGHRIB
        // ═══════════════════════════════════════════════════════════════════

        id = R.id.card_maghrib;
        // Maghrib returns to the full ten-lookup shape, with before, muezzin and after play
        // buttons.
        MaterialCardView cardMaghrib = ViewBindings.findChildViewById(rootView, id);
        if (cardMaghrib == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switch_maghrib;
        SwitchMaterial switchMaghrib = ViewBindings.findChildViewById(rootView, id);
        if (switchMaghrib == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_maghrib_details;
        LinearLayout layoutMaghribDetails = ViewBindings.findChildViewById(rootView, id);
        if (layoutMaghribDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_maghrib_before;
        TextView btnMaghribBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnMaghribBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_maghrib_before;
        ImageButton btnPlayMaghribBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayMaghribBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_maghrib_muezzin;
        TextView btnMaghribMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnMaghribMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_maghrib_muezzin;
        ImageButton btnPlayMaghribMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayMaghribMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.slider_maghrib_volume;
        Slider sliderMaghribVolume = ViewBindings.findChildViewById(rootView, id);
        if (sliderMaghribVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_maghrib_after;
        TextView btnMaghribAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnMaghribAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_maghrib_after;
        ImageButton btnPlayMaghribAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayMaghribAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // ═══════════════════════════════════════════════════════════════════
        // ISHA
        // ═══════════════════════════════════════════════════════════════════

        id = R.id.card_isha;
        // If an id appears twice in the tree, findChildViewById checks the root's direct children
        // in index order and returns the first match found beneath them. The copy under the
        // earlier child is the one bound.
        MaterialCardView cardIsha = ViewBindings.findChildViewById(rootView, id);
        if (cardIsha == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switch_isha;
        SwitchMaterial switchIsha = ViewBindings.findChildViewById(rootView, id);
        if (switchIsha == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_isha_details;
        LinearLayout layoutIshaDetails = ViewBindings.findChildViewById(rootView, id);
        if (layoutIshaDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_isha_before;
        TextView btnIshaBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnIshaBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_isha_before;
        ImageButton btnPlayIshaBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayIshaBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_isha_muezzin;
        TextView btnIshaMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnIshaMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_isha_muezzin;
        ImageButton btnPlayIshaMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayIshaMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.slider_isha_volume;
        Slider sliderIshaVolume = ViewBindings.findChildViewById(rootView, id);
        if (sliderIshaVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_isha_after;
        TextView btnIshaAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnIshaAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_isha_after;
        ImageButton btnPlayIshaAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayIshaAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // ═══════════════════════════════════════════════════════════════════
        // MIDNIGHT
        // ═══════════════════════════════════════════════════════════════════

        id = R.id.card_midnight;
        // Midnight, the last group, has eight lookups and a single play button.
        MaterialCardView cardMidnight = ViewBindings.findChildViewById(rootView, id);
        if (cardMidnight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switch_midnight;
        SwitchMaterial switchMidnight = ViewBindings.findChildViewById(rootView, id);
        if (switchMidnight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_midnight_details;
        LinearLayout layoutMidnightDetails = ViewBindings.findChildViewById(rootView, id);
        if (layoutMidnightDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_midnight_before;
        TextView btnMidnightBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnMidnightBefore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_midnight_muezzin;
        TextView btnMidnightMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnMidnightMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_play_midnight_muezzin;
        ImageButton btnPlayMidnightMuezzin = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayMidnightMuezzin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.slider_midnight_volume;
        Slider sliderMidnightVolume = ViewBindings.findChildViewById(rootView, id);
        if (sliderMidnightVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The last lookup. Getting past its check means all 84 child views were found.
        id = R.id.btn_midnight_after;
        TextView btnMidnightAfter = ViewBindings.findChildViewById(rootView, id);
        if (btnMidnightAfter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast to CoordinatorLayout runs only now, so binding a tree whose root is another
        // ViewGroup fails here with ClassCastException after every lookup has passed. The 85
        // arguments must keep the constructor's parameter order exactly.
        return new ActivityAdhanSettingBinding(
                (CoordinatorLayout) rootView,
                appBarLayout,
                loadingOverlay,
                toolbar,
                switchMasterAdhan,
                cardLocation,
                txtCurrentCity,
                txtCoordinates,
                btnChangeCity,
                spinnerMethod,
                switchVibrate,
                cardFajr,
                switchFajr,
                layoutFajrDetails,
                btnFajrBefore,
                btnPlayFajrBefore,
                btnFajrMuezzin,
                btnPlayFajrMuezzin,
                sliderFajrVolume,
                btnFajrAfter,
                btnPlayFajrAfter,
                cardSunrise,
                switchSunrise,
                layoutSunriseDetails,
                btnSunriseBefore,
                btnSunriseMuezzin,
                btnPlaySunriseMuezzin,
                sliderSunriseVolume,
                btnSunriseAfter,
                cardDhuhr,
                switchDhuhr,
                layoutDhuhrDetails,
                btnDhuhrBefore,
                btnPlayDhuhrBefore,
                btnDhuhrMuezzin,
                btnPlayDhuhrMuezzin,
                sliderDhuhrVolume,
                btnDhuhrAfter,
                btnPlayDhuhrAfter,
                cardAsr,
                switchAsr,
                layoutAsrDetails,
                btnAsrBefore,
                btnPlayAsrBefore,
                btnAsrMuezzin,
                btnPlayAsrMuezzin,
                sliderAsrVolume,
                btnAsrAfter,
                btnPlayAsrAfter,
                cardSunset,
                switchSunset,
                layoutSunsetDetails,
                btnSunsetBefore,
                btnSunsetMuezzin,
                btnPlaySunsetMuezzin,
                sliderSunsetVolume,
                btnSunsetAfter,
                cardMaghrib,
                switchMaghrib,
                layoutMaghribDetails,
                btnMaghribBefore,
                btnPlayMaghribBefore,
                btnMaghribMuezzin,
                btnPlayMaghribMuezzin,
                sliderMaghribVolume,
                btnMaghribAfter,
                btnPlayMaghribAfter,
                cardIsha,
                switchIsha,
                layoutIshaDetails,
                btnIshaBefore,
                btnPlayIshaBefore,
                btnIshaMuezzin,
                btnPlayIshaMuezzin,
                sliderIshaVolume,
                btnIshaAfter,
                btnPlayIshaAfter,
                cardMidnight,
                switchMidnight,
                layoutMidnightDetails,
                btnMidnightBefore,
                btnMidnightMuezzin,
                btnPlayMidnightMuezzin,
                sliderMidnightVolume,
                btnMidnightAfter
        );
    }
}
