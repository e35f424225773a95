// Stand-in for B4A's core runtime (no registry serves it): a list whose rows are shaped by two row layouts
// and whose taps raise <event>_ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> items = new ArrayList<>();
    private SingleLineLayout singleLine;
    private TwoLinesAndBitmapLayout twoLines;

    public static class SingleLineLayout {
        public LabelWrapper Label;
        public Drawable Background;
        int itemHeight;

        SingleLineLayout(Context context, int itemHeight, int labelLeft, int labelTop, int labelHeight, float textSize) {
            this.itemHeight = itemHeight;
            Label = label(context, labelLeft, labelTop, labelHeight, textSize, Color.WHITE);
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    public static class TwoLinesAndBitmapLayout extends SingleLineLayout {
        public LabelWrapper SecondLabel;
        public ImageViewWrapper ImageView = new ImageViewWrapper();

        TwoLinesAndBitmapLayout(Context context) {
            super(context, Common.DipToCurrent(60), Common.DipToCurrent(60), Common.DipToCurrent(5),
                    Common.DipToCurrent(30), 18);
            SecondLabel = label(context, Common.DipToCurrent(60), Common.DipToCurrent(35), Common.DipToCurrent(20), 14,
                    Color.LTGRAY);
            ImageView.setObject(new ImageView(context));
            ImageView.getObject().setLayoutParams(new BALayout.LayoutParams(Common.DipToCurrent(5),
                    Common.DipToCurrent(5), Common.DipToCurrent(50), Common.DipToCurrent(50)));
        }
    }

    private static LabelWrapper label(Context context, int left, int top, int height, float textSize, int color) {
        LabelWrapper label = new LabelWrapper();
        label.setObject(new TextView(context));
        label.getObject().setLayoutParams(new BALayout.LayoutParams(left, top, ViewGroup.LayoutParams.MATCH_PARENT, height));
        label.getObject().setGravity(Gravity.CENTER_VERTICAL);
        label.setTextSize(textSize);
        label.setTextColor(color);
        return label;
    }

    private static BALayout.LayoutParams copy(View template) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) template.getLayoutParams();
        return new BALayout.LayoutParams(lp.left, lp.top, lp.width, lp.height);
    }

    private static TextView row(LabelWrapper template, CharSequence text) {
        TextView source = template.getObject();
        TextView view = new TextView(source.getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, source.getTextSize());
        view.setTextColor(source.getTextColors());
        view.setTypeface(source.getTypeface());
        view.setGravity(source.getGravity());
        view.setLayoutParams(copy(source));
        return view;
    }

    public void Initialize(BA ba, String eventName) {
        ListView list = new ListView(ba.context);
        innerInitialize(ba, eventName, list);
        singleLine = new SingleLineLayout(ba.context, Common.DipToCurrent(50), Common.DipToCurrent(5), 0,
                Common.DipToCurrent(50), 18);
        twoLines = new TwoLinesAndBitmapLayout(ba.context);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position)[4];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Object[] item = items.get(position);
                SingleLineLayout layout = (SingleLineLayout) item[0];
                BALayout row = new BALayout(parent.getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layout.itemHeight));
                if (layout.Background != null) {
                    row.setBackground(layout.Background.getConstantState().newDrawable());
                }
                row.addView(row(layout.Label, (CharSequence) item[1]));
                if (layout == twoLines) {
                    row.addView(row(twoLines.SecondLabel, (CharSequence) item[2]));
                    ImageView image = new ImageView(parent.getContext());
                    image.setImageBitmap((Bitmap) item[3]);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setLayoutParams(copy(twoLines.ImageView.getObject()));
                    row.addView(image);
                }
                return row;
            }
        });
        // Only taps raise an event here; B4A's ListView also raises
        // <event>_ItemLongClick(position, value) on a long press.
        list.setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(list, this.eventName + "_itemclick", position, items.get(position)[4]));
    }

    public SingleLineLayout getSingleLineLayout() {
        return singleLine;
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return twoLines;
    }

    private void add(Object... item) {
        items.add(item);
        ((BaseAdapter) getObject().getAdapter()).notifyDataSetChanged();
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        add(singleLine, text, null, null, value);
    }

    public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
        add(twoLines, text1, text2, bitmap, value);
    }

    public void Clear() {
        items.clear();
        ((BaseAdapter) getObject().getAdapter()).notifyDataSetChanged();
    }
}
