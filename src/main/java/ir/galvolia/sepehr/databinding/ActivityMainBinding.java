/*
 * Turns an inflated activity_main view tree into one object that holds a reference to each of its
 * 38 required views, so callers use typed public fields instead of repeated id lookups. inflate
 * builds the tree from the layout and hands its root to bind; bind also accepts a tree inflated
 * elsewhere. bind looks up every id in a fixed order under the root and casts the root to
 * DrawerLayout. Only when every step succeeds does it call the private constructor, which just
 * stores the references. If an id is missing, bind throws a NullPointerException that names it, so
 * a partly filled binding is never returned.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import ir.galvolia.sepehr.R;
import ir.galvolia.sepehr.ui.components.view.calendar.PersianCalendarView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ViewPager2 adViewpager;

  @NonNull
  public final TextView btnTool1;

  @NonNull
  public final TextView btnTool2;

  @NonNull
  public final TextView btnTool3;

  @NonNull
  public final TextView btnTool4;

  @NonNull
  public final TextView btnTool5;

  @NonNull
  public final TextView btnTool6;

  @NonNull
  public final ImageButton buttonBlog;

  @NonNull
  public final ImageButton buttonDrawerMenu;

  @NonNull
  public final ImageButton buttonNotifications;

  @NonNull
  public final ImageButton buttonUserAccount;

  @NonNull
  public final MaterialCardView cardAds;

  @NonNull
  public final MaterialCardView cardEvents;

  @NonNull
  public final MaterialCardView cardHadith;

  /**
   * Points to the root itself, not to a nested child, because bind fills it by casting rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fabToday;

  @NonNull
  public final GridLayout gridTools;

  @NonNull
  public final TextView lblDohrDaymonth;

  @NonNull
  public final TextView lblGoroubDaymonth;

  @NonNull
  public final TextView lblMagrebDaymonth;

  @NonNull
  public final TextView lblMidnightDaymonth;

  @NonNull
  public final TextView lblSobhDaymonth;

  @NonNull
  public final TextView lblToloeDaymonth;

  /**
   * A CoordinatorLayout found by id below the DrawerLayout root, distinct from the root.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NavigationView navigationAppView;

  @NonNull
  public final NavigationView navigationSettingView;

  /**
   * A view class from this app's own ui package; bind finds it by id like the platform views.
   */
  @NonNull
  public final PersianCalendarView persianCalendar;

  @NonNull
  public final TextView textDayNumber;

  @NonNull
  public final TextView textDayOfWeek;

  @NonNull
  public final TextView textEvents;

  @NonNull
  public final TextView textGregorianDate;

  @NonNull
  public final TextView textHadithBody;

  @NonNull
  public final TextView textHadithSource;

  @NonNull
  public final TextView textHijriDate;

  @NonNull
  public final TextView textOghat;

  @NonNull
  public final TextView textShamsiMonthYear;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this constructor. Many parameters share the type TextView, so swapping two of
   * them in the call would still compile but put the wrong view into a field; the argument order
   * in bind must match this list exactly.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ViewPager2 adViewpager,
      @NonNull TextView btnTool1, @NonNull TextView btnTool2, @NonNull TextView btnTool3,
      @NonNull TextView btnTool4, @NonNull TextView btnTool5, @NonNull TextView btnTool6,
      @NonNull ImageButton buttonBlog, @NonNull ImageButton buttonDrawerMenu,
      @NonNull ImageButton buttonNotifications, @NonNull ImageButton buttonUserAccount,
      @NonNull MaterialCardView cardAds, @NonNull MaterialCardView cardEvents,
      @NonNull MaterialCardView cardHadith, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton fabToday, @NonNull GridLayout gridTools,
      @NonNull TextView lblDohrDaymonth, @NonNull TextView lblGoroubDaymonth,
      @NonNull TextView lblMagrebDaymonth, @NonNull TextView lblMidnightDaymonth,
      @NonNull TextView lblSobhDaymonth, @NonNull TextView lblToloeDaymonth,
      @NonNull CoordinatorLayout mainContent, @NonNull NavigationView navigationAppView,
      @NonNull NavigationView navigationSettingView, @NonNull PersianCalendarView persianCalendar,
      @NonNull TextView textDayNumber, @NonNull TextView textDayOfWeek,
      @NonNull TextView textEvents, @NonNull TextView textGregorianDate,
      @NonNull TextView textHadithBody, @NonNull TextView textHadithSource,
      @NonNull TextView textHijriDate, @NonNull TextView textOghat,
      @NonNull TextView textShamsiMonthYear, @NonNull MaterialToolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.adViewpager = adViewpager;
    this.btnTool1 = btnTool1;
    this.btnTool2 = btnTool2;
    this.btnTool3 = btnTool3;
    this.btnTool4 = btnTool4;
    this.btnTool5 = btnTool5;
    this.btnTool6 = btnTool6;
    this.buttonBlog = buttonBlog;
    this.buttonDrawerMenu = buttonDrawerMenu;
    this.buttonNotifications = buttonNotifications;
    this.buttonUserAccount = buttonUserAccount;
    this.cardAds = cardAds;
    this.cardEvents = cardEvents;
    this.cardHadith = cardHadith;
    this.drawerLayout = drawerLayout;
    this.fabToday = fabToday;
    this.gridTools = gridTools;
    this.lblDohrDaymonth = lblDohrDaymonth;
    this.lblGoroubDaymonth = lblGoroubDaymonth;
    this.lblMagrebDaymonth = lblMagrebDaymonth;
    this.lblMidnightDaymonth = lblMidnightDaymonth;
    this.lblSobhDaymonth = lblSobhDaymonth;
    this.lblToloeDaymonth = lblToloeDaymonth;
    this.mainContent = mainContent;
    this.navigationAppView = navigationAppView;
    this.navigationSettingView = navigationSettingView;
    this.persianCalendar = persianCalendar;
    this.textDayNumber = textDayNumber;
    this.textDayOfWeek = textDayOfWeek;
    this.textEvents = textEvents;
    this.textGregorianDate = textGregorianDate;
    this.textHadithBody = textHadithBody;
    this.textHadithSource = textHadithSource;
    this.textHijriDate = textHijriDate;
    this.textOghat = textOghat;
    this.textShamsiMonthYear = textShamsiMonthYear;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the DrawerLayout root itself; with true it
    // would return the parent, and the casts in bind would fail.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // This relies on a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind does not check the views' visibility or content, only that each id is present and has the
   * declared type.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The success path returns from inside this labeled block. Reaching its end only through a
    // break means the lookup just tried returned null.
    missingId: {
      // The lookups run in declaration order. The first absent id stops the search, so later ids
      // are never checked and never reported.
      id = R.id.ad_viewpager;
      ViewPager2 adViewpager = ViewBindings.findChildViewById(rootView, id);
      if (adViewpager == null) {
        break missingId;
      }

      // The six tool TextViews are checked from 1 to 6. Example: if btn_tool_3 and btn_tool_5 are
      // both missing, the error names btn_tool_3 only.
      id = R.id.btn_tool_1;
      TextView btnTool1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTool1 == null) {
        break missingId;
      }

      id = R.id.btn_tool_2;
      TextView btnTool2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTool2 == null) {
        break missingId;
      }

      id = R.id.btn_tool_3;
      TextView btnTool3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTool3 == null) {
        break missingId;
      }

      id = R.id.btn_tool_4;
      TextView btnTool4 = ViewBindings.findChildViewById(rootView, id);
      if (btnTool4 == null) {
        break missingId;
      }

      id = R.id.btn_tool_5;
      TextView btnTool5 = ViewBindings.findChildViewById(rootView, id);
      if (btnTool5 == null) {
        break missingId;
      }

      id = R.id.btn_tool_6;
      TextView btnTool6 = ViewBindings.findChildViewById(rootView, id);
      if (btnTool6 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to ImageButton happens at this assignment. A
      // view of another type under this id throws ClassCastException here, not the missing-id
      // exception.
      id = R.id.button_blog;
      ImageButton buttonBlog = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlog == null) {
        break missingId;
      }

      id = R.id.button_drawer_menu;
      ImageButton buttonDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawerMenu == null) {
        break missingId;
      }

      id = R.id.button_notifications;
      ImageButton buttonNotifications = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotifications == null) {
        break missingId;
      }

      id = R.id.button_user_account;
      ImageButton buttonUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonUserAccount == null) {
        break missingId;
      }

      // The three cards are each required; an absent card fails binding just as a missing text
      // view does.
      id = R.id.card_ads;
      MaterialCardView cardAds = ViewBindings.findChildViewById(rootView, id);
      if (cardAds == null) {
        break missingId;
      }

      id = R.id.card_events;
      MaterialCardView cardEvents = ViewBindings.findChildViewById(rootView, id);
      if (cardEvents == null) {
        break missingId;
      }

      id = R.id.card_hadith;
      MaterialCardView cardHadith = ViewBindings.findChildViewById(rootView, id);
      if (cardHadith == null) {
        break missingId;
      }

      // The root is cast only after the first thirteen lookups succeed. A wrong root type
      // therefore surfaces as ClassCastException only when those ids are all present; otherwise
      // the missing-id exception comes first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab_today;
      FloatingActionButton fabToday = ViewBindings.findChildViewById(rootView, id);
      if (fabToday == null) {
        break missingId;
      }

      // This is the platform android.widget.GridLayout. If the layout used a different GridLayout
      // class, this assignment would throw ClassCastException.
      id = R.id.grid_tools;
      GridLayout gridTools = ViewBindings.findChildViewById(rootView, id);
      if (gridTools == null) {
        break missingId;
      }

      // The six daymonth labels follow the same pattern, and each one must be present.
      id = R.id.lbl_dohr_daymonth;
      TextView lblDohrDaymonth = ViewBindings.findChildViewById(rootView, id);
      if (lblDohrDaymonth == null) {
        break missingId;
      }

      id = R.id.lbl_goroub_daymonth;
      TextView lblGoroubDaymonth = ViewBindings.findChildViewById(rootView, id);
      if (lblGoroubDaymonth == null) {
        break missingId;
      }

      id = R.id.lbl_magreb_daymonth;
      TextView lblMagrebDaymonth = ViewBindings.findChildViewById(rootView, id);
      if (lblMagrebDaymonth == null) {
        break missingId;
      }

      id = R.id.lbl_midnight_daymonth;
      TextView lblMidnightDaymonth = ViewBindings.findChildViewById(rootView, id);
      if (lblMidnightDaymonth == null) {
        break missingId;
      }

      id = R.id.lbl_sobh_daymonth;
      TextView lblSobhDaymonth = ViewBindings.findChildViewById(rootView, id);
      if (lblSobhDaymonth == null) {
        break missingId;
      }

      id = R.id.lbl_toloe_daymonth;
      TextView lblToloeDaymonth = ViewBindings.findChildViewById(rootView, id);
      if (lblToloeDaymonth == null) {
        break missingId;
      }

      // This lookup starts under the root, so it finds the nested CoordinatorLayout and not the
      // DrawerLayout itself.
      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The two NavigationViews are told apart only by id; both must exist.
      id = R.id.navigation_app_view;
      NavigationView navigationAppView = ViewBindings.findChildViewById(rootView, id);
      if (navigationAppView == null) {
        break missingId;
      }

      id = R.id.navigation_setting_view;
      NavigationView navigationSettingView = ViewBindings.findChildViewById(rootView, id);
      if (navigationSettingView == null) {
        break missingId;
      }

      // The custom calendar view must keep this id and type for binding to succeed.
      id = R.id.persian_calendar;
      PersianCalendarView persianCalendar = ViewBindings.findChildViewById(rootView, id);
      if (persianCalendar == null) {
        break missingId;
      }

      // The nine text fields from here through text_shamsi_month_year are bound in the order
      // given. The first absent one decides which name the error gives.
      id = R.id.text_day_number;
      TextView textDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (textDayNumber == null) {
        break missingId;
      }

      id = R.id.text_day_of_week;
      TextView textDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (textDayOfWeek == null) {
        break missingId;
      }

      id = R.id.text_events;
      TextView textEvents = ViewBindings.findChildViewById(rootView, id);
      if (textEvents == null) {
        break missingId;
      }

      id = R.id.text_gregorian_date;
      TextView textGregorianDate = ViewBindings.findChildViewById(rootView, id);
      if (textGregorianDate == null) {
        break missingId;
      }

      id = R.id.text_hadith_body;
      TextView textHadithBody = ViewBindings.findChildViewById(rootView, id);
      if (textHadithBody == null) {
        break missingId;
      }

      id = R.id.text_hadith_source;
      TextView textHadithSource = ViewBindings.findChildViewById(rootView, id);
      if (textHadithSource == null) {
        break missingId;
      }

      id = R.id.text_hijri_date;
      TextView textHijriDate = ViewBindings.findChildViewById(rootView, id);
      if (textHijriDate == null) {
        break missingId;
      }

      id = R.id.text_oghat;
      TextView textOghat = ViewBindings.findChildViewById(rootView, id);
      if (textOghat == null) {
        break missingId;
      }

      id = R.id.text_shamsi_month_year;
      TextView textShamsiMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (textShamsiMonthYear == null) {
        break missingId;
      }

      // The toolbar and its title are separate ids; the title TextView is looked up on its own,
      // not through the toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all 37 id lookups and the root cast succeed. rootView goes in both as
      // the private root and as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, adViewpager, btnTool1, btnTool2,
          btnTool3, btnTool4, btnTool5, btnTool6, buttonBlog, buttonDrawerMenu, buttonNotifications,
          buttonUserAccount, cardAds, cardEvents, cardHadith, drawerLayout, fabToday, gridTools,
          lblDohrDaymonth, lblGoroubDaymonth, lblMagrebDaymonth, lblMidnightDaymonth,
          lblSobhDaymonth, lblToloeDaymonth, mainContent, navigationAppView,
          navigationSettingView, persianCalendar, textDayNumber, textDayOfWeek, textEvents,
          textGregorianDate, textHadithBody, textHadithSource, textHijriDate, textOghat,
          textShamsiMonthYear, toolbar, toolbarTitle);
    }
    // id still holds the last id assigned, which is the one whose lookup failed. getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
