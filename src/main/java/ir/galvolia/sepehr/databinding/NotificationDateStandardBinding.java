/*
 * Wraps an inflated notification_date_standard layout in an object holding its LinearLayout root,
 * one LinearLayout child and sixteen TextViews as final fields. The inflate overloads build the
 * tree and pass its root to bind, which looks up all seventeen children by id in alphabetical
 * order of their names, throws on the first absent one, and only then calls the private
 * constructor. Its ids overlap with NotificationDateBinding in the lbl views, the six time txt
 * views and txt_next_prayer_info, but each bind also requires ids the other never looks up.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.galvolia.sepehr.R;

public final class NotificationDateStandardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only LinearLayout child field; unlike NotificationDateBinding there are no per-row
   * container fields and no date container.
   */
  @NonNull
  public final LinearLayout expandedDateSection;

  @NonNull
  public final TextView lblDhuhr;

  @NonNull
  public final TextView lblFajr;

  @NonNull
  public final TextView lblMaghrib;

  @NonNull
  public final TextView lblMidnight;

  @NonNull
  public final TextView lblSunrise;

  @NonNull
  public final TextView lblSunset;

  @NonNull
  public final TextView txtDhuhr;

  /**
   * txtEvent, txtFullPersianDate and txtOtherDates appear only in this binding, while
   * NotificationDateBinding has txtDay, txtMonth and txtWeekday in their place.
   */
  @NonNull
  public final TextView txtEvent;

  @NonNull
  public final TextView txtFajr;

  @NonNull
  public final TextView txtFullPersianDate;

  @NonNull
  public final TextView txtMaghrib;

  @NonNull
  public final TextView txtMidnight;

  @NonNull
  public final TextView txtNextPrayerInfo;

  @NonNull
  public final TextView txtOtherDates;

  @NonNull
  public final TextView txtSunrise;

  @NonNull
  public final TextView txtSunset;

  /**
   * Argument order mirrors bind's lookups; with sixteen TextView parameters, a swap of two still
   * compiles and ties a field to the wrong view, so any edit must be matched in bind's call.
   */
  private NotificationDateStandardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expandedDateSection, @NonNull TextView lblDhuhr,
      @NonNull TextView lblFajr, @NonNull TextView lblMaghrib, @NonNull TextView lblMidnight,
      @NonNull TextView lblSunrise, @NonNull TextView lblSunset, @NonNull TextView txtDhuhr,
      @NonNull TextView txtEvent, @NonNull TextView txtFajr, @NonNull TextView txtFullPersianDate,
      @NonNull TextView txtMaghrib, @NonNull TextView txtMidnight,
      @NonNull TextView txtNextPrayerInfo, @NonNull TextView txtOtherDates,
      @NonNull TextView txtSunrise, @NonNull TextView txtSunset) {
    this.rootView = rootView;
    this.expandedDateSection = expandedDateSection;
    this.lblDhuhr = lblDhuhr;
    this.lblFajr = lblFajr;
    this.lblMaghrib = lblMaghrib;
    this.lblMidnight = lblMidnight;
    this.lblSunrise = lblSunrise;
    this.lblSunset = lblSunset;
    this.txtDhuhr = txtDhuhr;
    this.txtEvent = txtEvent;
    this.txtFajr = txtFajr;
    this.txtFullPersianDate = txtFullPersianDate;
    this.txtMaghrib = txtMaghrib;
    this.txtMidnight = txtMidnight;
    this.txtNextPrayerInfo = txtNextPrayerInfo;
    this.txtOtherDates = txtOtherDates;
    this.txtSunrise = txtSunrise;
    this.txtSunset = txtSunset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDateStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDateStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the LinearLayout root instead of parent while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.notification_date_standard, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDateStandardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because expanded_date_section is looked up first, a tree holding every lbl and txt view but
    // not that layout still fails before any TextView is checked, and the message names
    // expanded_date_section. When two views are absent, such as txt_event and txt_other_dates,
    // only txt_event is reported, since the lookup stops there.
    missingId: {
      id = R.id.expanded_date_section;
      LinearLayout expandedDateSection = ViewBindings.findChildViewById(rootView, id);
      if (expandedDateSection == null) {
        break missingId;
      }

      id = R.id.lbl_dhuhr;
      TextView lblDhuhr = ViewBindings.findChildViewById(rootView, id);
      if (lblDhuhr == null) {
        break missingId;
      }

      id = R.id.lbl_fajr;
      TextView lblFajr = ViewBindings.findChildViewById(rootView, id);
      if (lblFajr == null) {
        break missingId;
      }

      id = R.id.lbl_maghrib;
      TextView lblMaghrib = ViewBindings.findChildViewById(rootView, id);
      if (lblMaghrib == null) {
        break missingId;
      }

      id = R.id.lbl_midnight;
      TextView lblMidnight = ViewBindings.findChildViewById(rootView, id);
      if (lblMidnight == null) {
        break missingId;
      }

      id = R.id.lbl_sunrise;
      TextView lblSunrise = ViewBindings.findChildViewById(rootView, id);
      if (lblSunrise == null) {
        break missingId;
      }

      id = R.id.lbl_sunset;
      TextView lblSunset = ViewBindings.findChildViewById(rootView, id);
      if (lblSunset == null) {
        break missingId;
      }

      id = R.id.txt_dhuhr;
      TextView txtDhuhr = ViewBindings.findChildViewById(rootView, id);
      if (txtDhuhr == null) {
        break missingId;
      }

      id = R.id.txt_event;
      TextView txtEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtEvent == null) {
        break missingId;
      }

      id = R.id.txt_fajr;
      TextView txtFajr = ViewBindings.findChildViewById(rootView, id);
      if (txtFajr == null) {
        break missingId;
      }

      id = R.id.txt_full_persian_date;
      TextView txtFullPersianDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFullPersianDate == null) {
        break missingId;
      }

      id = R.id.txt_maghrib;
      TextView txtMaghrib = ViewBindings.findChildViewById(rootView, id);
      if (txtMaghrib == null) {
        break missingId;
      }

      id = R.id.txt_midnight;
      TextView txtMidnight = ViewBindings.findChildViewById(rootView, id);
      if (txtMidnight == null) {
        break missingId;
      }

      id = R.id.txt_next_prayer_info;
      TextView txtNextPrayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNextPrayerInfo == null) {
        break missingId;
      }

      id = R.id.txt_other_dates;
      TextView txtOtherDates = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherDates == null) {
        break missingId;
      }

      id = R.id.txt_sunrise;
      TextView txtSunrise = ViewBindings.findChildViewById(rootView, id);
      if (txtSunrise == null) {
        break missingId;
      }

      id = R.id.txt_sunset;
      TextView txtSunset = ViewBindings.findChildViewById(rootView, id);
      if (txtSunset == null) {
        break missingId;
      }

      // The cast runs after all seventeen lookups succeed and throws ClassCastException if the
      // root is not a LinearLayout.
      return new NotificationDateStandardBinding((LinearLayout) rootView, expandedDateSection,
          lblDhuhr, lblFajr, lblMaghrib, lblMidnight, lblSunrise, lblSunset, txtDhuhr, txtEvent,
          txtFajr, txtFullPersianDate, txtMaghrib, txtMidnight, txtNextPrayerInfo, txtOtherDates,
          txtSunrise, txtSunset);
    }
    // The resource name identifies the missing view, for example
    // "ir.galvolia.sepehr:id/txt_full_persian_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
