/*
 * Builds the subscription screen: it inflates the view binding, adjusts the app bar and purchase
 * button for window insets, and attaches adapters to the plan, duration and feature lists. It then
 * hands the view model's plans, durations and features fields, each with an observer, to d, and
 * wires the toolbar navigation and purchase clicks. Every callback and click handler holds this
 * activity plus an integer tag, so one class serves several roles. The binding is assigned first
 * because every later step reads its views.
 */
package ir.galvolia.sepehr.ui.features.subscription.presentation.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ir.galvolia.sepehr.databinding.ActivitySubscriptionBinding;

import unnamed.BaseActivity;
import unnamed.FeatureAdapter;
import unnamed.b21;
import unnamed.bh0;
import unnamed.OptionAdapter;
import unnamed.ViewModelFactory;
import unnamed.FeatureItemFactory;
import unnamed.ClickHandler;
import unnamed.SubscriptionCallback;
import unnamed.ViewModelOwnerProvider;
import unnamed.ObserverWrapper;
import unnamed.SubscriptionViewModel;

/**
 * Subscription screen: plan / duration / feature lists and a purchase
 * button.
 */
public final class SubscriptionActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Created once with the activity; it is built from a class reference from b21.a, two
     * ViewModelOwnerProvider instances tagged 0 and 1, and a ViewModelFactory tagged 4.
     * getViewModel reads the view model from it.
     */
    public final bh0 viewModelLazy = new bh0(
            b21.a(SubscriptionViewModel.class),
            new ViewModelOwnerProvider(this, 0),
            new ViewModelFactory(this, 4),
            new ViewModelOwnerProvider(this, 1)
    );

    public ActivitySubscriptionBinding binding;
    public OptionAdapter plansAdapter;
    public OptionAdapter durationsAdapter;
    public FeatureAdapter featuresAdapter;
    /**
     * Starts at -1, which no list position can equal.
     */
    public int selectedIndex = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySubscriptionBinding inflate = ActivitySubscriptionBinding.inflate(getLayoutInflater());
        // Stored in the field before any other step, since the inset, list and click steps all
        // read views through it.
        this.binding = inflate;
        setContentView(inflate.getRoot());

        // The trailing 8 is the default-argument mask of the inset helper.
        ActivitySubscriptionBinding activitySubscriptionBinding = binding;
        AppBarLayout appBar = activitySubscriptionBinding.appBar;
        applyWindowInsets(this, appBar, true, false, 8);

        ActivitySubscriptionBinding activitySubscriptionBinding2 = binding;
        MaterialButton btnPurchase = activitySubscriptionBinding2.btnPurchase;
        // The button gets the opposite flag pair to the app bar (false, true rather than true,
        // false).
        applyWindowInsets(this, btnPurchase, false, true, 8);

        ActivitySubscriptionBinding activitySubscriptionBinding3 = binding;
        activitySubscriptionBinding3.toolbar.setNavigationOnClickListener(new ClickHandler(this, 1));

        plansAdapter = new OptionAdapter(new SubscriptionCallback(this, 0));
        ActivitySubscriptionBinding activitySubscriptionBinding4 = binding;
        RecyclerView rvPlans = activitySubscriptionBinding4.rvPlans;
        // Only the plans list gets the explicit 0 and false arguments; the duration and feature
        // lists use the no-argument constructor.
        rvPlans.setLayoutManager(new LinearLayoutManager(0, false));
        RecyclerView.Adapter adapter = plansAdapter;
        rvPlans.setAdapter(adapter);

        // The extra byte argument selects a different OptionAdapter constructor from the plans
        // adapter, while the callback tag changes from 0 to 1.
        durationsAdapter = new OptionAdapter(new SubscriptionCallback(this, 1), (byte) 0);
        ActivitySubscriptionBinding activitySubscriptionBinding5 = binding;
        RecyclerView rvDurations = activitySubscriptionBinding5.rvDurations;
        rvDurations.setLayoutManager(new LinearLayoutManager());
        RecyclerView.Adapter adapter2 = durationsAdapter;
        rvDurations.setAdapter(adapter2);

        featuresAdapter = new FeatureAdapter(new FeatureItemFactory(3));
        ActivitySubscriptionBinding activitySubscriptionBinding6 = binding;
        RecyclerView rvFeatures = activitySubscriptionBinding6.rvFeatures;
        rvFeatures.setLayoutManager(new LinearLayoutManager());
        RecyclerView.Adapter adapter3 = featuresAdapter;
        rvFeatures.setAdapter(adapter3);

        SubscriptionCallback subscriptionCallback = new SubscriptionCallback(this, 2);
        // Callback tags 2, 3 and 4 go to plans, durations and features in turn. Each is wrapped
        // with the same tag 5 and registered with this activity as the first argument.
        getViewModel().plans.d(this, new ObserverWrapper(5, subscriptionCallback));

        SubscriptionCallback subscriptionCallback2 = new SubscriptionCallback(this, 3);
        getViewModel().durations.d(this, new ObserverWrapper(5, subscriptionCallback2));

        SubscriptionCallback subscriptionCallback3 = new SubscriptionCallback(this, 4);
        getViewModel().features.d(this, new ObserverWrapper(5, subscriptionCallback3));

        ActivitySubscriptionBinding activitySubscriptionBinding7 = binding;
        activitySubscriptionBinding7.btnPurchase.setOnClickListener(new ClickHandler(this, 0));
    }

    public final SubscriptionViewModel getViewModel() {
        // Casts the stored value, so it must be a SubscriptionViewModel.
        return (SubscriptionViewModel) viewModelLazy.getValue();
    }
}
