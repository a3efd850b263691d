/*
 * Builds a bottom-anchored dialog from a chain of setters. addSheetItem records each option, and
 * create inflates the sheet layout, adds one text row per option, and wires each row to
 * SheetItemListener and the cancel text to SheetCancelListener. Options sit in three parallel
 * lists that must stay the same length, which addSheetItem ensures by appending to all three. The
 * dialog exists only after create and is reached through getDialog.
 */
package com.nn17.fatemaster.base.views.actionsheetdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nn17.fatemaster.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.pager.sheet.SheetCancelListener;
import app.ui.pager.sheet.SheetItemListener;

/**
 * iOS 风格的底部操作菜单：可选标题、若干选项、取消。
 */
public class NewActionSheetDialog
{
    /**
     * Each color is a hex string that Color.parseColor reads when the sheet is built.
     */
    public enum SheetItemColor
    {
        Black("#333333");

        public final String color;

        SheetItemColor(String color)
        {
            this.color = color;
        }
    }

    public static class SheetDialogHolder
    {
        public interface SheetItem
        {
            void onClick(int which);
        }

        public final Context context;
        /**
         * Null until create; each create makes a new dialog and replaces this reference.
         */
        public Dialog dialog;
        /**
         * These flags reach the dialog only in create, so changes made afterwards do not affect a
         * dialog already built.
         */
        public boolean showTitle = true;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public final List<String> itemNames = new ArrayList<String>();
        public final List<SheetItemColor> itemColors = new ArrayList<SheetItemColor>();
        public final List<SheetItem> items = new ArrayList<SheetItem>();

        public SheetDialogHolder(Context context)
        {
            this.context = context;
        }

        /**
         * Returns null before create has run.
         */
        public static Dialog getDialog(SheetDialogHolder holder)
        {
            return holder.dialog;
        }

        public SheetDialogHolder setShowTitle(boolean showTitle)
        {
            this.showTitle = showTitle;
            return this;
        }

        public SheetDialogHolder setCancelable(boolean cancelable)
        {
            this.cancelable = cancelable;
            return this;
        }

        public SheetDialogHolder setCanceledOnTouchOutside(boolean canceledOnTouchOutside)
        {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public SheetDialogHolder addSheetItem(String name, SheetItemColor color, SheetItem item)
        {
            // A null color is accepted here but throws in create when its string is read.
            itemNames.add(name);
            itemColors.add(color);
            items.add(item);
            return this;
        }

        //选项按加入顺序排列，序号从 1 开始
        public Dialog create()
        {
            // Inflated fresh with no parent on each call, so repeated create calls do not stack
            // rows.
            View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
            // GONE rather than INVISIBLE, so a hidden title takes no space.
            view.findViewById(R.id.txt_title).setVisibility(showTitle ? View.VISIBLE : View.GONE);
            LinearLayout content = view.findViewById(R.id.lLayout_content);
            float density = context.getResources().getDisplayMetrics().density;
            for (int i = 0; i < items.size(); i++)
            {
                TextView itemView = new TextView(context);
                itemView.setText(itemNames.get(i));
                itemView.setTextSize(16);
                itemView.setGravity(Gravity.CENTER);
                itemView.setTextColor(Color.parseColor(itemColors.get(i).color));
                itemView.setBackgroundColor(Color.WHITE);
                itemView.setOnClickListener(new SheetItemListener(this, items.get(i), i + 1));
                // 48dp rounded to the nearest pixel: at density 1.33 that is 63.84 + 0.5, giving
                // 64, where truncation alone would give 63.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density + 0.5f));
                // A 1dp gap above each row, truncated, so at density 1.5 it is 1 pixel.
                params.topMargin = (int) density;
                content.addView(itemView, params);
            }
            view.findViewById(R.id.txt_cancel).setOnClickListener(new SheetCancelListener(this));

            dialog = new Dialog(context, R.style.ActionSheetDialog);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            // Anchored to the bottom and stretched to full width, with the height following the
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
