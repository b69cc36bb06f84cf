/*
 * Shows an order screen with a row of order-type options, a keyword box, start and end date
 * fields, and a tab strip over a pager with one OrderListFra page per order state. Every change of
 * type, date or keyword calls changeTabLayoutContent, which rebuilds all pages and tabs and passes
 * the current filters to each page as string arguments. Per-state counts from OrderViewModel
 * appear as badges on custom tab views, and a total across all states is shown on MainActivity's
 * tvOrderCount. selectedOrderType is the shared state that rebuilds and count requests read, and
 * timeType tells the single date picker which field to fill.
 */
package com.dorrivik.sqtg.ui.fragment.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.dorrivik.kotlin.core.ui.adapter.FragmentPagerAdapter;
import com.dorrivik.kotlin.data.beans.OrderStateInfo;
import com.dorrivik.kotlin.data.beans.OrderStateInfoKt;
import com.dorrivik.kotlin.data.enums.OrderStateType;
import com.dorrivik.kotlin.uim.order.OrderViewModel;
import com.dorrivik.kotlin.utils.app.AppUtils;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.ui.activity.MainActivity;
import com.dorrivik.sqtg.ui.fragment.CachableFrg;
import com.dorrivik.sqtg.ui.fragment.basics.OrderListFra;
import com.dorrivik.sqtg.utils.StringUtil;
import com.zenvotec.api.resp.ApiCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 订单
 */
public class OrderFra extends CachableFrg implements View.OnClickListener {
    private static final String TAG = "ShoppingFra";

    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.ll_type)
    LinearLayoutCompat llType;
    @BindView(R.id.tvSearch)
    EditText tvSearch;
    @BindView(R.id.tvSelectTime)
    TextView tvSelectTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvSousuo)
    TextView tvSousuo;
    @BindView(R.id.imClear)
    ImageView imClear;

    private OrderViewModel orderViewModel;

    /**
     * One picker serves both date fields, and timeType says which one its callback writes to.
     */
    private TimePickerView pvTime;
    /**
     * "0" means the start field, and any other value means the end field; onClick sets it before
     * each show.
     */
    private String timeType;

    private List<DataListBean> dataListBeans = new ArrayList<>();

    /**
     * Index of the selected child of llType, also used to pick the state list for the tabs; 0 also
     * means no order-type filter.
     */
    private int selectedOrderType = 0;
    /**
     * Rebuilt from scratch on every changeTabLayoutContent call, then handed to a new pager
     * adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The selected type travels under the "order_type" argument, which initView reads back with 0
     * as the default.
     */
    public static OrderFra newInstance(int selectedType) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", selectedType);
        OrderFra fra = new OrderFra();
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_shopping;
    }

    @Override
    protected void initView() {
        // The caller's type must be a valid child index of llType and a valid key for the order
        // state table.
        selectedOrderType = requireArguments().getInt("order_type", 0);
        // Pushes the title bar below the status bar by its height.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        lp.topMargin = AppUtils.getStatusBarHeight(requireContext());
        titleBar.setLayoutParams(lp);

        orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);

        tvSelectTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSousuo.setOnClickListener(this);
        imClear.setOnClickListener(this);

        //时间选择器
        pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
            // The result is written as year-month-day text, which changeTabLayoutContent then
            // reads back as beginTime or endTime.
            if (timeType.equals("0")) {
                tvSelectTime.setText(StringUtil.getDateStr(date, "yyyy-MM-dd"));
            } else {
                tvEndTime.setText(StringUtil.getDateStr(date, "yyyy-MM-dd"));
            }
            // The rebuild uses selectedOrderType, so the date filter applies to the type shown
            // now.
            changeTabLayoutContent(selectedOrderType);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(null, Calendar.getInstance()) // 设置最大时间为系统当前时间
                .setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false)
                .build();

        // Each option's view tag must hold its own index as a number, since the click handler
        // parses it into the new selected type.
        for (int i = 0; i < llType.getChildCount(); ++i) {
            TextView textView = (TextView) llType.getChildAt(i);
            textView.setSelected(i == selectedOrderType);
            textView.setOnClickListener(v -> setOrderTypeSelectedState(Integer.parseInt(v.getTag().toString())));
        }

        // GO only hides the keyboard, SEARCH also reruns the query with the typed keywords, and
        // other actions return false to keep default handling.
        tvSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return true;
            } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                changeTabLayoutContent(selectedOrderType);
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the total badge and builds the first set of tabs once the view exists.
        orderTotalCount();
        changeTabLayoutContent(selectedOrderType);
    }

    private void setOrderTypeSelectedState(int orderType) {
        // A tap on the option already selected does nothing, so pages are not rebuilt needlessly.
        if (selectedOrderType == orderType) return;
        selectedOrderType = orderType;
        final int childCount = llType.getChildCount();
        TextView textView;
        for (int i = 0; i < childCount; ++i) {
            textView = (TextView) llType.getChildAt(i);
            textView.setSelected(selectedOrderType == i);
            if (selectedOrderType == i) {
                textView.setBackgroundResource(R.color.main_color);
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setBackgroundResource(R.color.light_gray);
                textView.setTextColor(Color.BLACK);
            }
        }
        // orderType now equals selectedOrderType, so the states and the type filter match.
        changeTabLayoutContent(orderType);
    }

    private void changeTabLayoutContent(int orderType) {
        final String blank = "";
        // Maps the type index to the string filter: 0 gives an empty string, 1 gives "1", and any
        // other index gives "2".
        String type = selectedOrderType == 0 ? blank : selectedOrderType == 1 ? "1" : "2";

        // The tab set depends on the order type, so each type can show a different list of states.
        List<OrderStateInfo> orderStateTypes = OrderStateInfoKt.getOrderStateTypes().get(orderType).getStates();
        tabLayout.removeAllTabs();
        fragments.clear();

        List<String> mTitle = new ArrayList<>();
        for (int i = 0; i < orderStateTypes.size(); i++) {

            OrderListFra orderListFra = new OrderListFra();
            Integer stateType = orderStateTypes.get(i).getStateType();
            Bundle bundle = new Bundle();
            mTitle.add(orderStateTypes.get(i).getStateName());
            // A state with no type number gets an empty "state" argument.
            bundle.putString("state", stateType == null ? blank : String.valueOf(stateType));
            bundle.putString("orderType", type);
            bundle.putString("keywords", tvSearch.getText().toString());
            bundle.putString("beginTime", tvSelectTime.getText().toString());
            bundle.putString("endTime", tvEndTime.getText().toString());
            orderListFra.setArguments(bundle);
            fragments.add(orderListFra);
        }

        String[] titles = mTitle.toArray(new String[mTitle.size()]);
        // Clearing first stops listeners from piling up, since every rebuild adds one.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(onPageChangeListener);
        viewPager.setAdapter(new FragmentPagerAdapter<>(getChildFragmentManager(), fragments, mTitle));
        // setupWithViewPager makes tabs from the adapter's titles and links tab taps to page
        // changes.
        tabLayout.setupWithViewPager(viewPager);

        // The auto-made tabs are swapped for custom ones that carry a badge and the OrderStateInfo
        // tag that getOrderCounterInfo reads.
        tabLayout.removeAllTabs();
        for (int i = 0; i < mTitle.size(); ++i) {
            String title = mTitle.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(orderStateTypes.get(i));
            tab.setCustomView(createTabItemView(title, 0));
            tabLayout.addTab(tab);
        }
        // Tabs start with a zero, hidden badge, and this request fills in the real counts.
        getOrderCounterInfo();
    }

    private void getOrderCounterInfo() {
        // Asks for counts for the selected type and matches each tab to its count through the
        // OrderStateInfo in the tab's tag.
        orderViewModel.getOrderCounterInfo(selectedOrderType, callback -> {
            if (callback instanceof ApiCallback.Success) {
                Map<OrderStateType, Integer> map = (Map<OrderStateType, Integer>) ((ApiCallback.Success) callback).getDataResult();
                int tabCount = tabLayout.getTabCount();
                for (int i = 0; i < tabCount; ++i) {
                    Object tag = tabLayout.getTabAt(i).getTag();
                    // Every tab must carry an OrderStateInfo tag, or this throws.
                    Objects.requireNonNull(tag);
                    OrderStateInfo orderStateInfo = (OrderStateInfo) tag;
                    Integer stateType = orderStateInfo.getStateType();
                    // A state with no type number is looked up as state type 0.
                    Integer stateCount = map.get(OrderStateType.Companion.toOrderStateType(stateType == null ? 0 : stateType));
                    // A state missing from the map counts as 0, which hides its badge.
                    int count = stateCount == null ? 0 : stateCount;
                    setTabBadge(i, count);
                }
            }
            // The callback's result is not used, so it returns null.
            return null;
        });
    }

    /**
     * Type 0 asks for counts with no type filter, and the sum of all state counts goes on the host
     * activity's order badge.
     */
    public void orderTotalCount() {
        orderViewModel.getOrderCounterInfo(0, callback -> {
            int count = 0;
            if (callback instanceof ApiCallback.Success) {
                Map<OrderStateType, Integer> map = (Map<OrderStateType, Integer>) ((ApiCallback.Success) callback).getDataResult();
                for (OrderStateType orderStateType : map.keySet()) {
                    // For example, counts of 3 and 4 give 7, shown as "7" with no cap, unlike the
                    // tab badges.
                    count += map.get(orderStateType);
                }
            }
            // A failed request leaves count at 0, so the badge is hidden. The host activity must
            // be a MainActivity.
            if (count <= 0) {
                ((MainActivity) requireActivity()).tvOrderCount.setVisibility(View.GONE);
            } else {
                ((MainActivity) requireActivity()).tvOrderCount.setVisibility(View.VISIBLE);
                ((MainActivity) requireActivity()).tvOrderCount.setText(String.valueOf(count));
            }
            return null;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // timeType is set before show so that the shared picker callback writes to the right
            // field.
            case R.id.tvSelectTime: //开始时间
                timeType = "0";
                pvTime.show();
                break;
            case R.id.tvEndTime://结束时间
                timeType = "1";
                pvTime.show();
                break;
            case R.id.tvSousuo: //搜索
                changeTabLayoutContent(selectedOrderType);
                break;
            case R.id.imClear://取消关键词
                // Clearing the keyword also reruns the query, so the lists drop the keyword filter
                // at once.
                tvSearch.setText("");
                changeTabLayoutContent(selectedOrderType);
                break;
        }
    }

    /**
     * Builds a frame with the title at child index 0 and the badge at index 1; setTabBadge finds
     * the badge by that index.
     */
    private View createTabItemView(String tabName, int badge) {

        Resources res = requireContext().getResources();
        int p8 = res.getDimensionPixelSize(R.dimen.dp_8);
        int p1 = res.getDimensionPixelSize(R.dimen.dp_1);
        int p2 = res.getDimensionPixelSize(R.dimen.dp_2);


        FrameLayout frameLayout = new FrameLayout(requireContext());
        TextView textView = new TextView(requireContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        textView.setPadding(p8, p8, p8, p8);
        textView.setLayoutParams(lp);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.sp_14));
        textView.setText(tabName);
        frameLayout.addView(textView);

        FrameLayout.LayoutParams lpTextView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Puts the badge at the top-end corner over the title.
        lpTextView.gravity = Gravity.TOP | Gravity.END;


        TextView tvBadge = new TextView(requireContext());
        tvBadge.setLayoutParams(lpTextView);
        tvBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.sp_9));
        tvBadge.setText(getBadgeText(badge));
        tvBadge.setTextColor(Color.WHITE);
        // Badges of 0 or below are hidden.
        tvBadge.setVisibility(badge <= 0 ? View.GONE : View.VISIBLE);
        tvBadge.setBackgroundResource(R.drawable.shape_roundrect_main_color);
        tvBadge.setPadding(p2, p1, p2, p1);
        tvBadge.setMinWidth(res.getDimensionPixelSize(R.dimen.dp_18));
        tvBadge.setGravity(Gravity.CENTER);
        tvBadge.setAlpha(0.7f);
        frameLayout.addView(tvBadge);
        return frameLayout;
    }

    private void setTabBadge(int position, int badge) {
        // Positions outside the current tab range are ignored, since counts may come back after
        // the tabs changed.
        if (0 <= position && position < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            Objects.requireNonNull(tab);
            View customView = tab.getCustomView();
            // The custom view must come from createTabItemView, so child 1 is the badge.
            TextView textView = (TextView) ((ViewGroup) customView).getChildAt(1);
            textView.setText(getBadgeText(badge));
            textView.setVisibility(badge > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * For example, 150 gives "99+", 5 gives "5", and 0 or a negative number gives an empty string.
     */
    private String getBadgeText(int n) {
        String result = "";
        if (n > 99) {
            result = "99+";
        } else if (n > 0) {
            result = String.valueOf(n);
        }
        return result;
    }

    private final ViewPager.OnPageChangeListener onPageChangeListener
            = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Counts are fetched again on each page switch, so the badges stay current.
            getOrderCounterInfo();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
