/*
 * Wraps an inflated notification_date layout in an object holding its LinearLayout root and 23
 * child views, seven LinearLayouts and sixteen TextViews, as final fields. The inflate overloads
 * build the tree and pass its root to bind, which looks up every child by id in a fixed order,
 * throws on the first one absent, and only after all 23 succeed calls the private constructor.
 * After construction the object does no further work; holders reach each view through its field.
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

public final class NotificationDateBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; it stays private and is
   * reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The suffixes dhuhr, fajr, maghrib, midnight, sunrise and sunset each appear in one container
   * field, one lbl field and one txt field; bind finds all eighteen of these separately by id.
   */
  @NonNull
  public final LinearLayout containerDhuhr;

  @NonNull
  public final LinearLayout containerFajr;

  @NonNull
  public final LinearLayout containerMaghrib;

  @NonNull
  public final LinearLayout containerMidnight;

  @NonNull
  public final LinearLayout containerSunrise;

  @NonNull
  public final LinearLayout containerSunset;

  /**
   * Unlike the six container fields, dateContainer has no lbl or txt partner among the fields.
   */
  @NonNull
  public final LinearLayout dateContainer;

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

  /**
   * txtDay, txtMonth and txtWeekday have no lbl partners; label fields exist only for the six
   * suffixed rows.
   */
  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtDhuhr;

  @NonNull
  public final TextView txtFajr;

  @NonNull
  public final TextView txtMaghrib;

  @NonNull
  public final TextView txtMidnight;

  @NonNull
  public final TextView txtMonth;

  /**
   * The same txt_next_prayer_info id is also required by NotificationDateStandardBinding, so a
   * tree lacking it fails in both binds.
   */
  @NonNull
  public final TextView txtNextPrayerInfo;

  @NonNull
  public final TextView txtSunrise;

  @NonNull
  public final TextView txtSunset;

  @NonNull
  public final TextView txtWeekday;

  /**
   * Parameters follow the same order as the lookups in bind. Because sixteen share the TextView
   * type and seven the LinearLayout type, swapping two arguments of one type still compiles and
   * silently ties a field to the wrong view, so edits here must be mirrored in bind's call.
   */
  private NotificationDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerDhuhr, @NonNull LinearLayout containerFajr,
      @NonNull LinearLayout containerMaghrib, @NonNull LinearLayout containerMidnight,
      @NonNull LinearLayout containerSunrise, @NonNull LinearLayout containerSunset,
      @NonNull LinearLayout dateContainer, @NonNull TextView lblDhuhr, @NonNull TextView lblFajr,
      @NonNull TextView lblMaghrib, @NonNull TextView lblMidnight, @NonNull TextView lblSunrise,
      @NonNull TextView lblSunset, @NonNull TextView txtDay, @NonNull TextView txtDhuhr,
      @NonNull TextView txtFajr, @NonNull TextView txtMaghrib, @NonNull TextView txtMidnight,
      @NonNull TextView txtMonth, @NonNull TextView txtNextPrayerInfo,
      @NonNull TextView txtSunrise, @NonNull TextView txtSunset, @NonNull TextView txtWeekday) {
    this.rootView = rootView;
    this.containerDhuhr = containerDhuhr;
    this.containerFajr = containerFajr;
    this.containerMaghrib = containerMaghrib;
    this.containerMidnight = containerMidnight;
    this.containerSunrise = containerSunrise;
    this.containerSunset = containerSunset;
    this.dateContainer = dateContainer;
    this.lblDhuhr = lblDhuhr;
    this.lblFajr = lblFajr;
    this.lblMaghrib = lblMaghrib;
    this.lblMidnight = lblMidnight;
    this.lblSunrise = lblSunrise;
    this.lblSunset = lblSunset;
    this.txtDay = txtDay;
    this.txtDhuhr = txtDhuhr;
    this.txtFajr = txtFajr;
    this.txtMaghrib = txtMaghrib;
    this.txtMidnight = txtMidnight;
    this.txtMonth = txtMonth;
    this.txtNextPrayerInfo = txtNextPrayerInfo;
    this.txtSunrise = txtSunrise;
    this.txtSunset = txtSunset;
    this.txtWeekday = txtWeekday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout parameters without attaching, so the returned view is the
    // LinearLayout root that bind expects, not parent.
    View root = inflater.inflate(R.layout.notification_date, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The 23 lookups run in alphabetical order of the id names, containers first, then
    // date_container, the lbl views and the txt views; the first null ends the block with id still
    // set. If txt_day and txt_month are both absent, only txt_day is named, because the txt_month
    // lookup never runs.
    missingId: {
      id = R.id.container_dhuhr;
      LinearLayout containerDhuhr = ViewBindings.findChildViewById(rootView, id);
      if (containerDhuhr == null) {
        break missingId;
      }

      id = R.id.container_fajr;
      LinearLayout containerFajr = ViewBindings.findChildViewById(rootView, id);
      if (containerFajr == null) {
        break missingId;
      }

      id = R.id.container_maghrib;
      LinearLayout containerMaghrib = ViewBindings.findChildViewById(rootView, id);
      if (containerMaghrib == null) {
        break missingId;
      }

      id = R.id.container_midnight;
      LinearLayout containerMidnight = ViewBindings.findChildViewById(rootView, id);
      if (containerMidnight == null) {
        break missingId;
      }

      id = R.id.container_sunrise;
      LinearLayout containerSunrise = ViewBindings.findChildViewById(rootView, id);
      if (containerSunrise == null) {
        break missingId;
      }

      id = R.id.container_sunset;
      LinearLayout containerSunset = ViewBindings.findChildViewById(rootView, id);
      if (containerSunset == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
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

      id = R.id.txt_day;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txt_dhuhr;
      TextView txtDhuhr = ViewBindings.findChildViewById(rootView, id);
      if (txtDhuhr == null) {
        break missingId;
      }

      id = R.id.txt_fajr;
      TextView txtFajr = ViewBindings.findChildViewById(rootView, id);
      if (txtFajr == null) {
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

      id = R.id.txt_month;
      TextView txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txt_next_prayer_info;
      TextView txtNextPrayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNextPrayerInfo == null) {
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

      id = R.id.txt_weekday;
      TextView txtWeekday = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekday == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, and throws ClassCastException if the root
      // is not a LinearLayout.
      return new NotificationDateBinding((LinearLayout) rootView, containerDhuhr, containerFajr,
          containerMaghrib, containerMidnight, containerSunrise, containerSunset, dateContainer,
          lblDhuhr, lblFajr, lblMaghrib, lblMidnight, lblSunrise, lblSunset, txtDay, txtDhuhr,
          txtFajr, txtMaghrib, txtMidnight, txtMonth, txtNextPrayerInfo, txtSunrise, txtSunset,
          txtWeekday);
    }
    // Every missing view raises the same exception type, so this name is the only clue to which
    // one failed. An example is "ir.galvolia.sepehr:id/txt_weekday".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
