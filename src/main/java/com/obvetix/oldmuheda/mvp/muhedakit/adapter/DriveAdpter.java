/*
 * Shows a list of Drive2 orders in one of two row layouts, picked by each order's audit status. A
 * status of "0" gets the payment row and any other status gets the detail row. getView inflates a
 * row and fills its holder. It then branches on the customer flag, the shop-pay flag, the point
 * and reward fields and the order status to set texts, visibility and button handlers. Buttons do
 * no work themselves: the click classes post a Message carrying the row's Drive2 to the Handler
 * given to the constructor. The phone button and the info icon open dialogs, and their listeners
 * share the dialog, dialogs and dialMobile fields.
 */
package com.obvetix.oldmuheda.mvp.muhedakit.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.Drive2;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.MyDialog;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.VersionUpdate_Dialogs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * BaseAdapter subclass whose getView binds one Drive2 per row. Every action a user can start from
 * a row is forwarded as a Handler message, except dialing and the disclaimer.
 */
public class DriveAdpter extends BaseAdapter {
    /**
     * Held by reference from the constructor, so changes the caller makes to this list show up on
     * the next getCount or getView. getCount treats null as empty, but getItem, getItemViewType
     * and getView index the list directly.
     */
    private List<Drive2> mList;
    private Context mContext;
    /**
     * Reassigned on every getView call. After each call only one of holder and holder1 is
     * non-null, matching the type of the row just bound.
     */
    ViewHolder holder = null;
    ViewHolder1 holder1 = null;
    private LayoutInflater inflater;
    /**
     * View type for orders whose audit status is "0"; it uses the payment layout. BaseAdapter
     * requires view types to lie in 0 to getViewTypeCount() minus 1, so TYPE1 and TYPE2 must stay
     * 0 and 1.
     */
    private static final int TYPE1 = 0;
    /**
     * View type for every audit status other than "0", including values the code does not name; it
     * uses the detail layout.
     */
    private static final int TYPE2 = 1;
    /**
     * Receives every Message the click, click1, click2 and click3 listeners post, each with the
     * tapped row's Drive2 as obj.
     */
    private Handler handler;
    /**
     * Phone dialog created most recently. versionListener dismisses whatever instance this field
     * holds when it is tapped.
     */
    private MyDialog dialog;
    /**
     * Disclaimer dialog created most recently by showDialog_shop. MustToVersionUpdate_Listener
     * dismisses the instance stored here.
     */
    private VersionUpdate_Dialogs dialogs;
    /**
     * Order being bound. getView overwrites it on each call and reads it throughout binding.
     * Listeners built in getView take it as a constructor argument, so a later overwrite does not
     * change which order they send.
     */
    Drive2 drive;
    /**
     * Set when a row's phone button is tapped and read by versionListener when the OK button is
     * pressed. It therefore always holds the number from the last phone button tapped.
     */
    private String dialMobile;

    /**
     * Stores the list and handler as given and gets the LayoutInflater from the context's system
     * services. Every row inflated later uses that context.
     */
    public DriveAdpter(Context context, List<Drive2> list, Handler handler) {
        mList = list;
        mContext = context;
        this.handler = handler;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report 0 rows, so the list view shows nothing instead
        // of failing. Example: null gives 0, and a list of 3 gives 3.
        if (mList != null && mList.size() != 0) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check. A position outside the list, or a null list, throws from
        // List.get.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so row 3 has id 3. After items are inserted or removed, the
        // same order gets a different id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Compares with equals on the returned status. A null audit status throws here, and
        // because getView calls this before its try block, the exception is not caught there.
        // Example: "0" gives TYPE1, while "1" or "2" gives TYPE2.
        String is_type = mList.get(position).getAudit_status();
        if (is_type.equals("0")) {
            return TYPE1;
        } else {
            return TYPE2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return: TYPE1 and TYPE2.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Sets the shared drive field first, because the branches and the try block below read
        // only this field.
        drive = mList.get(position);
        int type = getItemViewType(position);
        // A new row is inflated from the chosen layout on every call, whatever convertView holds.
        // Both layouts are inflated without a parent. Each branch also fills only its own holder,
        // so the binding code that follows must use the holder matching type.
        if (type == TYPE1) {
            holder1 = new ViewHolder1();
            // Cleared so only holder1 refers to the row built in this call; the detail branch
            // clears holder1 the same way.
            holder = null;
            convertView = inflater.inflate(R.layout.activity_sucess_dingdan_alipay, null);
            holder1.tv_dingdanhao = convertView.findViewById(R.id.tv_dingdanhao);
            holder1.tv_dingdan_date = convertView.findViewById(R.id.tv_dingdan_date);
            holder1.tv_shopping_name = convertView.findViewById(R.id.tv_shopping_name);
            holder1.tv_duoshao_jifen = convertView.findViewById(R.id.tv_duoshao_jifen);
            holder1.tv_money_jia = convertView.findViewById(R.id.tv_money_jia);
            holder1.tv_dianzhifu1 = convertView.findViewById(R.id.tv_dianzhifu1);
            holder1.bt_go_alipay = convertView.findViewById(R.id.bt_go_alipay);
            holder1.bt_go_alipay_a = convertView.findViewById(R.id.bt_go_alipay_a);
            holder1.oroder_pay = convertView.findViewById(R.id.oroder_pay);
            holder1.order_test = convertView.findViewById(R.id.order_test);
            holder1.order_app = convertView.findViewById(R.id.order_app);
            holder1.jiangli_all = convertView.findViewById(R.id.jiangli_all);
            holder1.order_backgruod = convertView.findViewById(R.id.order_backgruod);
            // Tapping the payment row's background runs clickitem with this row's order. clickitem
            // logs the point status and order id.
            holder1.order_backgruod.setOnClickListener(new clickitem(drive));
            convertView.setTag(holder1);

        } else {

            // Detail-row branch: creates a fresh ViewHolder and fills it from the detail layout.
            holder = new ViewHolder();
            holder1 = null;
            convertView = inflater.inflate(R.layout.activity_sucess_dingdan, null);
            //退货信息区域
            holder.lr_xuanshi_tuihuo = convertView.findViewById(R.id.lr_xuanshi_tuihuo);
            //退货理由
            holder.tv_tuihuome = convertView.findViewById(R.id.tv_tuihuome);
            //单号
            holder.tv_dingdan_hao = convertView.findViewById(R.id.tv_dingdan_hao);
            //日期
            holder.tv_diang_date1 = convertView.findViewById(R.id.tv_diang_date1);
            //产品名称
            holder.shopppinmg_name = convertView.findViewById(R.id.shopppinmg_name);
            //价格
            holder.tv_jiage_meonry = convertView.findViewById(R.id.tv_jiage_meonry);
            holder.tv_duos_haojifenne = convertView.findViewById(R.id.tv_duos_haojifenne);
            //状态
            holder.tv_status_updata = convertView.findViewById(R.id.tv_status_updata);

            holder.tv_status = convertView.findViewById(R.id.tv_status);
            //标志图片
            holder.ig_bent = convertView.findViewById(R.id.ig_bent);
            holder.ig_xuan_shuju = convertView.findViewById(R.id.ig_xuan_shuju);
            //标志按钮
            holder.bt_zhidian_phoent = convertView.findViewById(R.id.bt_zhidian_phoent);
            holder.bt_queren = convertView.findViewById(R.id.bt_queren);
            //标志文字
            holder.tv_yitongbu = convertView.findViewById(R.id.tv_yitongbu);
            holder.tv_querenshouh = convertView.findViewById(R.id.tv_querenshouh);
            //标志
            holder.tv_yitongbub = convertView.findViewById(R.id.tv_yitongbub);
            holder.tv_yitongqueren = convertView.findViewById(R.id.tv_yitongqueren);
            holder.jiangli_lin = convertView.findViewById(R.id.jiangli_lin);
            holder.tv_jingxiaosb = convertView.findViewById(R.id.tv_jingxiaosb);
            holder.le_beijingrtu = convertView.findViewById(R.id.le_beijingrtu);
            holder.jiangli_smal = convertView.findViewById(R.id.jiangli_smal);
            holder.message_order = convertView.findViewById(R.id.message_order);
            holder.oroder_pay_all = convertView.findViewById(R.id.oroder_pay_all);
            holder.order_pack = convertView.findViewById(R.id.order_pack);
            holder.order_app_a = convertView.findViewById(R.id.order_app_a);
            holder.bt_go_alipay_at = convertView.findViewById(R.id.bt_go_alipay_at);
            holder.le_beijingrtu = convertView.findViewById(R.id.le_beijingrtu);
            // Tapping the detail row's background area runs clickitem for this row's order, the
            // same as the payment row.
            holder.le_beijingrtu.setOnClickListener(new clickitem(drive));
            // The info icon opens the disclaimer dialog. The same dialog appears for every row,
            // because showDialog_shop reads no order data.
            holder.message_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog_shop();
                }
            });

            holder.tb_status_order = convertView.findViewById(R.id.tb_status_order);


            // Final copy of the current order for the anonymous listener below. The drive field
            // changes on later getView calls, but this copy stays fixed to the row being built.
            final Drive2 phoneDrive = drive;
            holder.bt_zhidian_phoent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored in the field because the dialog's OK handler, versionListener, is
                    // shared across rows and reads the number from there.
                    dialMobile = phoneDrive.getShop_mobile();
                    // Builds a confirm dialog titled "提示" that shows the shop's mobile number. It
                    // uses the "拨打电话" and "取消" buttons and versionListener as the click handler.
                    dialog = new MyDialog(mContext, R.style.MyDialog, "提示",
                            "经销商电话：" + dialMobile, "拨打电话", "取消",
                            versionListener);
                    dialog.show();
                }
            });
            convertView.setTag(holder);
        }
        // All data binding runs inside this try. Any exception, such as a null status string or a
        // short order id, is printed, and the row is returned with only the fields set before the
        // failure.
        try {

            if (type == TYPE1) {
                // Non-customer orders: Is_customer equal to "0". Any other value, including "1",
                // takes the else branch further down. A null value throws and is caught below.
                if (drive.getIs_customer().equals("0")) {
                    // "0".equals(...) tolerates null, so a missing shop-pay flag falls to the else
                    // branch and is shown as a shop-paid order.
                    if ("0".equals(drive.getShop_pay_order())) {
                        String drder = drive.getOrder_id();
                        // Shows only the last 10 characters of the order id. Example:
                        // "ABCDEFGHIJKLMN" (14 characters) gives substring(4, 14), which is
                        // "EFGHIJKLMN". An id shorter than 10 characters gives a negative start
                        // index and throws.
                        String substr = drder.substring(drder.length() - 10, drder.length());
                        holder1.tv_dingdanhao.setText(substr);
                        // Create time is read as epoch milliseconds. SimpleDateFormat renders it
                        // in the device's default time zone, so the same order can show different
                        // clock times on different devices.
                        long date = drive.getCreate_time();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();//获得一个日历的实例
                        c.setTimeInMillis(date);

                        Date date2 = c.getTime(); //初始日期
                        // Also writes the formatted time to standard output before putting it on
                        // the row.
                        System.out.println(sdf.format(date2));
                        holder1.tv_dingdan_date.setText("时间：" + sdf.format(date2));
                        holder1.tv_shopping_name.setText(drive.getHardwareType());
                        holder1.tv_money_jia.setText("¥" + drive.getTotal_fee());

                        // Reward line for a non-customer, self-paid order: the allowance followed
                        // by points text. It and the pay button are set visible explicitly.
                        holder1.tv_duoshao_jifen.setText("奖励：" + drive.getAllowance() + "么哒积分！");
                        holder1.bt_go_alipay.setText("去支付");
                        holder1.bt_go_alipay.setBackgroundResource(R.mipmap.bakc_abtn);
                        // "去支付" button: posts message 1115 with this order to the handler.
                        holder1.bt_go_alipay.setOnClickListener(new click(drive));
                        holder1.bt_go_alipay.setVisibility(View.VISIBLE);
                        holder1.tv_duoshao_jifen.setVisibility(View.VISIBLE);
                    } else {
                        // Shop-paid order seen by a non-customer: the order number gets the
                        // "代付订单号：" prefix.
                        String drder = drive.getOrder_id();
                        String substr = drder.substring(drder.length() - 10, drder.length());
                        holder1.tv_dingdanhao.setText("代付订单号：" + substr);
                        long date = drive.getCreate_time();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();//获得一个日历的实例
                        c.setTimeInMillis(date);

                        Date date2 = c.getTime(); //初始日期
                        System.out.println(sdf.format(date2));
                        holder1.tv_dingdan_date.setText("时间：" + sdf.format(date2));
                        holder1.tv_shopping_name.setText(drive.getHardwareType());
                        holder1.tv_money_jia.setText("¥" + drive.getTotal_fee());
                        // Reward text priority: any point-maintain status other than "0",
                        // including null, shows the growth-plan text. Otherwise a
                        // Foundation_anarchy of "0" shows the pending-review text. Otherwise
                        // Allot_point_status "0" shows the shop allowance, and any other value
                        // shows frozen shop points with their value.
                        if (!"0".equals(drive.getPoint_maintain_value_status())) {
                            holder1.tv_duoshao_jifen.setText("奖励：线下点成长计划");
                        } else if (drive.getFoundation_anarchy().equals("0")) {
                            holder1.tv_duoshao_jifen.setText("奖励：代付订单等待审核");
                        } else {
                            if (drive.getAllot_point_status().equals("0")) {
                                holder1.tv_duoshao_jifen.setText("奖励：" + drive.getShop_allowance() + "么哒积分！");

                            } else {
                                holder1.tv_duoshao_jifen.setText("奖励：" +
                                        drive.getShop_points() + "冻结点量约" + drive.getShop_point_value() + "元");
                            }
                        }
                        // Equal total fee and price difference selects the plain pay state: the
                        // main pay button is shown and the adjustment area is hidden. Any other
                        // pair shows the adjustment area with its own button.
                        if (drive.getTotal_fee() == drive.getPrice_difference()) {
                            holder1.bt_go_alipay.setText("去支付");
                            holder1.bt_go_alipay.setBackgroundResource(R.mipmap.bakc_abtn);
                            holder1.bt_go_alipay.setOnClickListener(new click(drive));
                            holder1.bt_go_alipay.setVisibility(View.VISIBLE);
                            holder1.bt_go_alipay_a.setVisibility(View.GONE);
                            holder1.order_app.setVisibility(View.GONE);
                        } else {

                            // Refund case: when Confirm_receive_refundment is "1", the adjustment
                            // text states the returned amount. The secondary button then posts
                            // message 11015 through click3 so the user can confirm receipt.
                            if (drive.getConfirm_receive_refundment().equals("1")) {
                                holder1.order_app.setVisibility(View.VISIBLE);
                                holder1.order_test.setText("订单信息更改," + drive.getPrice_difference() + "元已退回到原支付账户，如为\n线下付款则退到相应4S店");
                                holder1.bt_go_alipay.setVisibility(View.GONE);
                                holder1.bt_go_alipay_a.setVisibility(View.VISIBLE);
                                holder1.bt_go_alipay_a.setText("确认收到退款");
                                holder1.bt_go_alipay_a.setBackgroundResource(R.mipmap.bakc_abtn);

                                holder1.bt_go_alipay_a.setOnClickListener(new click3(drive));
                            } else {
                                // Extra-payment case: the adjustment text asks for the price
                                // difference. The secondary button posts the same 1115 message as
                                // the main pay button.
                                holder1.order_app.setVisibility(View.VISIBLE);
                                holder1.order_test.setText("订单信息更改，您需要额外支付" + drive.getPrice_difference() + "元");
                                holder1.bt_go_alipay_a.setVisibility(View.VISIBLE);
                                holder1.bt_go_alipay_a.setText("去支付");
                                holder1.bt_go_alipay_a.setBackgroundResource(R.mipmap.bakc_abtn);
                                holder1.bt_go_alipay_a.setOnClickListener(new click(drive));
                            }
                        }
                    }
                } else {
                    // Customer orders on the payment layout: self-paid ones get the "订单号：" prefix,
                    // and shop-paid ones are handled in the else branch below.
                    if ("0".equals(drive.getShop_pay_order())) {
                        String drder = drive.getOrder_id();
                        String substr = drder.substring(drder.length() - 10, drder.length());
                        holder1.tv_dingdanhao.setText("订单号：" + substr);
                        long date = drive.getCreate_time();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();//获得一个日历的实例
                        c.setTimeInMillis(date);
                        Date date2 = c.getTime(); //初始日期
                        System.out.println(sdf.format(date2));
                        holder1.tv_dingdan_date.setText("时间：" + sdf.format(date2));
                        holder1.tv_shopping_name.setText(drive.getHardwareType());
                        holder1.tv_money_jia.setText("¥" + drive.getTotal_fee());
                        holder1.tv_duoshao_jifen.setText("奖励：" + drive.getAllowance() + "么哒积分！");
                        // The reward text is filled and then hidden, so customer self-paid rows on
                        // this layout never show a reward.
                        holder1.tv_duoshao_jifen.setVisibility(View.GONE);
                        // Same pay, refund and extra-payment selection as the non-customer
                        // shop-paid case above.
                        if (drive.getTotal_fee() == drive.getPrice_difference()) {
                            holder1.bt_go_alipay.setText("去支付");
                            holder1.bt_go_alipay.setBackgroundResource(R.mipmap.bakc_abtn);
                            holder1.bt_go_alipay.setOnClickListener(new click(drive));
                            holder1.bt_go_alipay.setVisibility(View.VISIBLE);
                            holder1.bt_go_alipay_a.setVisibility(View.GONE);
                            holder1.order_app.setVisibility(View.GONE);
                        } else {
                            if (drive.getConfirm_receive_refundment().equals("1")) {
                                holder1.order_app.setVisibility(View.VISIBLE);
                                holder1.order_test.setText("订单信息更改," + drive.getPrice_difference() + "元已退回到原支付账户，如为\n线下付款则退到相应4S店");
                                holder1.bt_go_alipay.setVisibility(View.GONE);
                                holder1.bt_go_alipay_a.setVisibility(View.VISIBLE);
                                holder1.bt_go_alipay_a.setText("确认收到退款");
                                holder1.bt_go_alipay_a.setBackgroundResource(R.mipmap.bakc_abtn);

                                holder1.bt_go_alipay_a.setOnClickListener(new click3(drive));
                            } else {
                                holder1.order_app.setVisibility(View.VISIBLE);

                                holder1.order_test.setText("订单信息更改，您需要额外支付" + drive.getPrice_difference() + "元");
                                holder1.bt_go_alipay_a.setVisibility(View.VISIBLE);
                                holder1.bt_go_alipay_a.setText("去支付");
                                holder1.bt_go_alipay_a.setBackgroundResource(R.mipmap.bakc_abtn);
                                holder1.bt_go_alipay_a.setOnClickListener(new click(drive));

                            }
                        }
                    } else {
                        // Customer order paid by the shop: no payment action is offered. The pay
                        // button and reward are hidden, and only a waiting message is shown.
                        String drder = drive.getOrder_id();
                        String substr = drder.substring(drder.length() - 10, drder.length());
                        holder1.tv_dingdanhao.setText("代付订单号：" + substr);
                        long date = drive.getCreate_time();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();//获得一个日历的实例
                        c.setTimeInMillis(date);
                        Date date2 = c.getTime(); //初始日期
                        System.out.println(sdf.format(date2));
                        holder1.tv_dingdan_date.setText("时间：" + sdf.format(date2));
                        holder1.tv_shopping_name.setText(drive.getHardwareType());
                        holder1.tv_money_jia.setText("¥" + drive.getTotal_fee());
                        holder1.bt_go_alipay.setVisibility(View.GONE);
                        holder1.tv_duoshao_jifen.setVisibility(View.GONE);
                        holder1.tv_dianzhifu1.setVisibility(View.VISIBLE);
                        holder1.tv_dianzhifu1.setText("等待4S店进行支付");
                    }
                }
            } else {
                // Detail-layout rows. "0".equals tolerates a null customer flag, which falls to
                // the customer branch.
                if ("0".equals(drive.getIs_customer())) {
                    //如果不是客户
                    //非代付订单
                    if ("0".equals(drive.getShop_pay_order())) {
                        // Non-customer, self-paid detail row: order number without prefix, product
                        // name, price, and the distributor marker shown.
                        String drder = drive.getOrder_id();
                        String substr = drder.substring(drder.length() - 10, drder.length());
                        holder.tv_dingdan_hao.setText(substr);
                        holder.shopppinmg_name.setText(drive.getHardwareType());
                        holder.tv_jiage_meonry.setText("¥" + drive.getTotal_fee());
                        holder.tv_jingxiaosb.setVisibility(View.VISIBLE);
                        // The info icon is shown in every sub-case here. A non-"0" maintain status
                        // shows the growth-plan reward. Otherwise Old_order "1" concatenates the
                        // rest score and its type; Allot_point_status "0" shows the allowance
                        // value; and "1" shows frozen customer points. Any other allot status
                        // leaves the layout's default reward text.
                        if (!"0".equals(drive.getPoint_maintain_value_status())) {
                            holder.jiangli_smal.setText("奖励：线下点成长计划");
                            holder.message_order.setVisibility(View.VISIBLE);
                        } else {
                            holder.message_order.setVisibility(View.VISIBLE);
                            if (drive.getOld_order().equals("1")) {
                                holder.jiangli_smal.setText("奖励：" + drive.getScore_rest() + drive.getScore_type());
                            } else {
                                if (drive.getAllot_point_status().equals("0")) {
                                    holder.message_order.setVisibility(View.VISIBLE);
                                    holder.jiangli_smal.setText("奖励：价值约" + drive.getAllowance() + "元的点量");

                                } else if (drive.getAllot_point_status().equals("1")) {
                                    holder.message_order.setVisibility(View.VISIBLE);
                                    holder.jiangli_smal.setText("奖励：" +
                                            drive.getCust_points() + "冻结点量约" + drive.getCust_point_value() + "元");
                                }
                            }
                        }
                        long date2 = drive.getCreate_time();
                        Date date = new Date(date2);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();//获得一个日历的实例
                        c.setTimeInMillis(date2);
                        Date date3 = c.getTime(); //初始日期
                        holder.tv_diang_date1.setText(sdf.format(date3));
                        // The confirm-receipt button posts message 1116 with this order. Its
                        // background and both progress icons are reset to the not-done images
                        // before the status checks below change them.
                        holder.bt_queren.setOnClickListener(new click1(drive));
                        holder.bt_queren.setBackgroundResource(R.mipmap.bakc_abtn);
                        holder.ig_xuan_shuju.setImageResource(R.mipmap.wwcorder);
                        holder.ig_bent.setImageResource(R.mipmap.wwcorder);
                        // Counts how many of the two progress steps are shown as done. Data sync
                        // and confirmed, non-refundable receipt each add 1, so it ends at 0, 1 or
                        // 2.
                        int i = 0;
                        // IsDataUpload is compared as a number: exactly 1 means synced, and any
                        // other value means not synced.
                        if (drive.getIsDataUpload() == 1) {
                            holder.tv_yitongbu.setText("设备数据同步");
                            holder.tv_yitongbub.setText("已同步");
                            holder.ig_xuan_shuju.setImageResource(R.mipmap.ywcorder);
                            i++;
                        } else {
                            holder.tv_yitongbu.setText("设备数据同步");
                            holder.tv_yitongbub.setText("未同步");
                            holder.ig_xuan_shuju.setImageResource(R.mipmap.wwcorder);
                        }
                        // A confirmed order disables the confirm button and restyles it white with
                        // black text. The second progress icon turns done only when Refundable is
                        // also "0".
                        if (drive.getIs_order_confirmed().equals("1")) {
                            if (drive.getRefundable().equals("0")) {
                                holder.ig_bent.setImageResource(R.mipmap.ywcorder);
                                i++;
                            }
                            holder.tv_querenshouh.setText("确认收货7天后");
                            holder.bt_queren.setText("已确认收货");
                            holder.tv_yitongqueren.setVisibility(View.GONE);
                            holder.bt_queren.setTextColor(Color.BLACK);
                            holder.bt_queren.setBackgroundResource(R.color.white);

                            holder.bt_queren.setEnabled(false);
                        }

                    } else if ("1".equals(drive.getShop_pay_order())) {
                        //1 需要4S店代付
                        if (drive.getOrder_status().equals("5")) {
                            // Shop-paid, non-customer rows: Order_status "5" gives the return
                            // button a click2 listener, which posts 1118. It also shows "退货中" and
                            // disables the confirm button with a grey background.
                            holder.tb_status_order.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setVisibility(View.GONE);
                            holder.tb_status_order.setOnClickListener(new click2(drive));
                            holder.tv_status.setText("退货中");
                            holder.bt_queren.setEnabled(false);
                            holder.bt_queren.setBackgroundResource(R.color.font_hui);
                        } else if (drive.getOrder_status().equals("7")) {
                            // Order_status "7" hides the return button, shows "退货成功" and disables
                            // confirm. Other statuses leave these views as laid out.
                            holder.tb_status_order.setVisibility(View.GONE);
                            holder.tv_status.setText("退货成功");
                            holder.bt_queren.setEnabled(false);
                            holder.bt_queren.setBackgroundResource(R.color.font_hui);
                        }
                        // Shop-paid rows use a white background and hide the distributor marker.
                        holder.le_beijingrtu.setBackgroundResource(R.color.white);
                        holder.tv_jingxiaosb.setVisibility(View.GONE);
                        String drder = drive.getOrder_id();
                        String substr = drder.substring(drder.length() - 10, drder.length());
                        holder.tv_dingdan_hao.setText("代付订单号：" + substr);
                        holder.shopppinmg_name.setText(drive.getHardwareType());
                        holder.tv_jiage_meonry.setText("¥" + drive.getTotal_fee());
                        //订单时间
                        long date2 = drive.getCreate_time();
                        Date date = new Date(date2);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();//获得一个日历的实例
                        c.setTimeInMillis(date2);
                        Date date3 = c.getTime(); //初始日期
                        holder.tv_diang_date1.setText(sdf.format(date3));
                        // In this branch each reward text is written to both jiangli_smal and
                        // tv_duos_haojifenne.
                        holder.jiangli_lin.setVisibility(View.GONE);
                        if (!"0".equals(drive.getPoint_maintain_value_status())) {
                            holder.tv_duos_haojifenne.setText("奖励：线下点成长计划");
                            holder.jiangli_smal.setText("奖励：线下点成长计划");
                            holder.message_order.setVisibility(View.VISIBLE);
                        } else {
                            // The info icon starts hidden here. It is shown again only for the
                            // growth-plan case or when Foundation_anarchy is "1" with an allot
                            // status of "0" or "1".
                            holder.message_order.setVisibility(View.GONE);
                            if (drive.getOld_order().equals("1")) {
                                holder.jiangli_smal.setText("奖励：" + drive.getScore_rest() + drive.getScore_type());
                                holder.tv_duos_haojifenne.setText("奖励：" + drive.getScore_rest() + drive.getScore_type());
                            } else {
                                // A reward amount is shown only after Foundation_anarchy is "1".
                                // Any other value shows the pending-review text. Allot status "0"
                                // uses the shop allowance here, not the customer allowance.
                                if (drive.getFoundation_anarchy().equals("1")) {
                                    if (drive.getAllot_point_status().equals("0")) {
                                        holder.message_order.setVisibility(View.VISIBLE);
                                        holder.jiangli_smal.setText("奖励：价值约" + drive.getShop_allowance() + "元的点量");
                                        holder.tv_duos_haojifenne.setText("奖励：价值约" + drive.getShop_allowance() + "元的点量");
                                    } else if (drive.getAllot_point_status().equals("1")) {
                                        holder.message_order.setVisibility(View.VISIBLE);
                                        holder.jiangli_smal.setText("奖励：" + drive.getCust_points() + "冻结点量约" + drive.getCust_point_value() + "元");
                                        holder.tv_duos_haojifenne.setText("奖励：" + drive.getCust_points() + "冻结点量约" + drive.getCust_point_value() + "元");
                                    }
                                } else {
                                    holder.jiangli_smal.setText("奖励：代付订单等待审核");
                                    holder.tv_duos_haojifenne.setText("奖励：代付订单等待审核");
                                }
                            }
                        }

                        // The refund notice shows the returned price difference and a button that
                        // posts 11015 via click3. The distributor marker is hidden whether the
                        // refund flag is set or not.
                        if (drive.getConfirm_receive_refundment().equals("1")) {
                            holder.order_pack.setText("订单信息更改," + drive.getPrice_difference() + "元已退回到原支付账户，如为\n线下付款则退到相应4S店");
                            holder.tv_jingxiaosb.setVisibility(View.GONE);
                            holder.order_app_a.setVisibility(View.VISIBLE);
                            holder.bt_go_alipay_at.setVisibility(View.VISIBLE);
                            holder.bt_go_alipay_at.setText("确认收到退款");
                            holder.bt_go_alipay_at.setBackgroundResource(R.mipmap.bakc_abtn);

                            holder.bt_go_alipay_at.setOnClickListener(new click3(drive));
                        } else {
                            holder.tv_jingxiaosb.setVisibility(View.GONE);
                        }

                    }

                } else {
                    //是客户
                    //显示经销商标志
                    holder.tv_jingxiaosb.setVisibility(View.VISIBLE);
                    // Customer detail rows: the 10-character order id suffix is taken before
                    // branching, so an id that is too short throws before any text in this branch
                    // is set.
                    String drder = drive.getOrder_id();
                    String substr = drder.substring(drder.length() - 10, drder.length());
                    // Shop-paid customer row: "代付订单号：" prefix. The reward needs Foundation_anarchy
                    // "1" as in the non-customer case, but uses the customer allowance when
                    // Allot_point_status is "0".
                    if ("1".equals(drive.getShop_pay_order())) {
                        holder.tv_dingdan_hao.setText("代付订单号：" + substr);
                        if (!"0".equals(drive.getPoint_maintain_value_status())) {
                            holder.tv_duos_haojifenne.setVisibility(View.GONE);
                            holder.jiangli_smal.setText("奖励：线下点成长计划");
                            holder.message_order.setVisibility(View.VISIBLE);
                        } else {
                            holder.message_order.setVisibility(View.VISIBLE);
                            if (drive.getOld_order().equals("1")) {
                                holder.jiangli_smal.setText("奖励：" + drive.getScore_rest() + drive.getScore_type());
                            } else {
                                if (drive.getFoundation_anarchy().equals("1")) {
                                    if (drive.getAllot_point_status().equals("0")) {
                                        holder.message_order.setVisibility(View.VISIBLE);
                                        holder.jiangli_smal.setText("奖励：价值约" + drive.getAllowance() + "元的点量");
                                    } else if (drive.getAllot_point_status().equals("1")) {
                                        holder.message_order.setVisibility(View.VISIBLE);
                                        holder.jiangli_smal.setText("奖励：" + drive.getCust_points() + "冻结点量约" + drive.getCust_point_value() + "元");
                                    }
                                } else {
                                    holder.jiangli_smal.setText("奖励：代付订单等待审核");
                                }
                            }
                        }
                    } else {
                        // Self-paid (or unflagged) customer row: the distributor marker is hidden
                        // first and shown again further down unless the refund notice takes its
                        // place.
                        holder.tv_jingxiaosb.setVisibility(View.GONE);
                        holder.tv_dingdan_hao.setText("订单号：" + substr);
                        if (!"0".equals(drive.getPoint_maintain_value_status())) {
                            holder.tv_duos_haojifenne.setVisibility(View.GONE);
                            holder.jiangli_smal.setText("奖励：线下点成长计划");
                            holder.message_order.setVisibility(View.VISIBLE);
                        } else {
                            holder.message_order.setVisibility(View.VISIBLE);
                            if (drive.getOld_order().equals("1")) {
                                holder.jiangli_smal.setText("奖励：" + drive.getScore_rest() + drive.getScore_type());
                            } else {
                                if (drive.getAllot_point_status().equals("0")) {
                                    holder.message_order.setVisibility(View.VISIBLE);
                                    holder.jiangli_smal.setText("奖励：价值约" + drive.getAllowance() + "元的点量");

                                } else if (drive.getAllot_point_status().equals("1")) {
                                    holder.message_order.setVisibility(View.VISIBLE);
                                    holder.jiangli_smal.setText("奖励：" + drive.getCust_points() + "冻结点量约" + drive.getCust_point_value() + "元");
                                }
                            }
                        }
                        // Refund notice and the 11015 confirm button replace the distributor
                        // marker. Without a refund, the marker is made visible again.
                        if (drive.getConfirm_receive_refundment().equals("1")) {
                            holder.order_pack.setText("订单信息更改," + drive.getPrice_difference() + "元已退回到原支付账户，如为\n线下付款则退到相应4S店");
                            holder.tv_jingxiaosb.setVisibility(View.GONE);
                            holder.order_app_a.setVisibility(View.VISIBLE);
                            holder.bt_go_alipay_at.setVisibility(View.VISIBLE);
                            holder.bt_go_alipay_at.setText("确认收到退款");
                            holder.bt_go_alipay_at.setBackgroundResource(R.mipmap.bakc_abtn);

                            holder.bt_go_alipay_at.setOnClickListener(new click3(drive));
                        } else {
                            holder.tv_jingxiaosb.setVisibility(View.VISIBLE);
                        }
                    }

                    // Fields shared by both customer cases are filled after the branch: product,
                    // price, time, and the confirm button wired to 1116, with both progress icons
                    // reset to not done.
                    holder.shopppinmg_name.setText(drive.getHardwareType());
                    holder.tv_jiage_meonry.setText("¥" + drive.getTotal_fee());
                    long date2 = drive.getCreate_time();
                    Date date = new Date(date2);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Calendar c = Calendar.getInstance();//获得一个日历的实例
                    c.setTimeInMillis(date2);
                    Date date3 = c.getTime(); //初始日期
                    holder.tv_diang_date1.setText(sdf.format(date3));
                    holder.bt_queren.setOnClickListener(new click1(drive));
                    holder.bt_queren.setBackgroundResource(R.mipmap.bakc_abtn);
                    holder.ig_xuan_shuju.setImageResource(R.mipmap.wwcorder);
                    holder.ig_bent.setImageResource(R.mipmap.wwcorder);

                    int i = 0;
                    // Old_order "0" and any other value get the same order-status handling. The
                    // one difference is that only the "0" path clears the status text in the
                    // refund-update case.
                    if (drive.getOld_order().equals("0")) {

                        // Order_status "0": the return button reads "申请退货". A non-empty audit
                        // message (TextUtils.isEmpty covers null) shows the return-rejection area
                        // with that message and "退货失败".
                        if (drive.getOrder_status().equals("0")) {
                            holder.tb_status_order.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setText("申请退货");
                            holder.tb_status_order.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    long date2 = mList.get(position).getCreate_time();
                                    Date date = new Date(date2);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Calendar c = Calendar.getInstance();//获得一个日历的实例
                                    c.setTimeInMillis(date2);
                                    Date date3 = c.getTime(); //初始日期
                                }
                            });
                            if (!TextUtils.isEmpty(drive.getAudit_message())) {
                                holder.lr_xuanshi_tuihuo.setVisibility(View.VISIBLE);
                                holder.tv_tuihuome.setText(drive.getAudit_message());
                                holder.tv_status.setText("退货失败");
                            } else {
                                holder.lr_xuanshi_tuihuo.setVisibility(View.GONE);
                            }
                        } else if (drive.getOrder_status().equals("5")) {
                            // Order_status "5": the button becomes "撤销退货" and posts 1118 via
                            // click2, and the confirm button is disabled and grey.
                            holder.tb_status_order.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setText("撤销退货");
                            holder.tb_status_order.setOnClickListener(new click2(drive));
                            holder.tv_status.setText("退货中");
                            holder.bt_queren.setEnabled(false);
                            holder.bt_queren.setBackgroundResource(R.color.font_hui);
                        } else if (drive.getOrder_status().equals("7")) {
                            holder.tb_status_order.setVisibility(View.GONE);
                            holder.tv_status.setText("已退货");
                            holder.bt_queren.setEnabled(false);
                            holder.bt_queren.setBackgroundResource(R.color.font_hui);
                        }
                        // Shop-paid customer rows with a refund flagged show "订单信息修改" instead of
                        // the return controls. The explicit "1" check matters because this branch
                        // also takes Is_customer values other than "0" and "1".
                        if (drive.getConfirm_receive_refundment().equals("1") && drive.getIs_customer().equals("1") && drive.getShop_pay_order().equals("1")) {
                            holder.tv_jingxiaosb.setVisibility(View.GONE);
                            holder.tv_status_updata.setText("订单信息修改");
                            holder.tv_status_updata.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setVisibility(View.GONE);
                            holder.tv_status.setText("");
                        }
                    } else {

                        if (drive.getOrder_status().equals("0")) {
                            holder.tb_status_order.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setText("申请退货");
                            holder.tb_status_order.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    long date2 = mList.get(position).getCreate_time();
                                    Date date = new Date(date2);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Calendar c = Calendar.getInstance();//获得一个日历的实例
                                    c.setTimeInMillis(date2);
                                    Date date3 = c.getTime(); //初始日期
                                }
                            });
                            if (!TextUtils.isEmpty(drive.getAudit_message())) {
                                holder.lr_xuanshi_tuihuo.setVisibility(View.VISIBLE);
                                holder.tv_tuihuome.setText(drive.getAudit_message());
                                holder.tv_status.setText("退货失败");
                            } else {
                                holder.lr_xuanshi_tuihuo.setVisibility(View.GONE);
                            }
                        } else if (drive.getOrder_status().equals("5")) {
                            holder.tb_status_order.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setText("撤销退货");
                            holder.tb_status_order.setOnClickListener(new click2(drive));
                            holder.tv_status.setText("退货中");
                            holder.bt_queren.setEnabled(false);
                            holder.bt_queren.setBackgroundResource(R.color.font_hui);
                        } else if (drive.getOrder_status().equals("7")) {
                            holder.tb_status_order.setVisibility(View.GONE);
                            holder.tv_status.setText("已退货");
                            holder.bt_queren.setEnabled(false);
                            holder.bt_queren.setBackgroundResource(R.color.font_hui);
                        }
                        if (drive.getConfirm_receive_refundment().equals("1") && drive.getIs_customer().equals("1") && drive.getShop_pay_order().equals("1")) {
                            holder.tv_jingxiaosb.setVisibility(View.GONE);
                            holder.tv_status_updata.setText("订单信息修改");
                            holder.tv_status_updata.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setVisibility(View.GONE);
                        }
                    }
                    //判断设备数据同步
                    if (drive.getIsDataUpload() == 1) {
                        holder.tv_yitongbu.setText("设备数据同步");
                        holder.tv_yitongbub.setText("已同步");
                        holder.ig_xuan_shuju.setImageResource(R.mipmap.ywcorder);
                        i++;

                    } else {
                        holder.tv_yitongbu.setText("设备数据同步");
                        holder.tv_yitongbub.setText("未同步");
                        holder.ig_xuan_shuju.setImageResource(R.mipmap.wwcorder);
                    }
                    // Same confirmed-receipt handling as the non-customer row: the confirm button
                    // is disabled, and the second icon is done only when Refundable is "0".
                    if (drive.getIs_order_confirmed().equals("1")) {
                        if (drive.getRefundable().equals("0")) {
                            holder.ig_bent.setImageResource(R.mipmap.ywcorder);
                            i++;
                        }
                        holder.tv_querenshouh.setText("确认收货7天后");
                        holder.bt_queren.setText("已确认收货");
                        holder.tv_yitongqueren.setVisibility(View.GONE);
                        holder.bt_queren.setTextColor(Color.BLACK);
                        holder.bt_queren.setBackgroundResource(R.color.white);
                        holder.bt_queren.setEnabled(false);
                    }

                    // Runs last, so a Refundable of "0" hides the return button even when an
                    // order-status branch above made it visible.
                    if (drive.getRefundable().equals("0")) {
                        holder.tb_status_order.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned even if binding threw partway, so the list still gets a row for this position.
        return convertView;
    }

    /**
     * Builds a new disclaimer dialog on each call and keeps it in dialogs so the cancel listener
     * can dismiss it. Touches outside the dialog and the back key are both blocked, so "我知道了" is
     * the way to close it.
     */
    private void showDialog_shop() {
        dialogs = new VersionUpdate_Dialogs(mContext,
                R.style.MyDialog,
                "请您知晓：示例公司仅对您的驾驶行为提供评价，并为您提供基于大数据的增值服务，您与第三方公司签订其他不涉及示例公司服务的任何协议，示例公司不作出任何担保，也不承担与之相关的任何责任与义务。",
                "", "我知道了", MustToVersionUpdate_Listener);
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setOnKeyListener(keylistener);
        dialogs.show();
    }

    /**
     * Returns true, consuming the event, for a back key event with repeat count zero, so the
     * disclaimer stays open on back. Every other key, and back events with a repeat count above
     * zero, return false and get default handling.
     */
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else
                return false;
        }
    };

    /**
     * Handles only the dialog_version_cancel id, which dismisses the stored disclaimer. Clicks on
     * other views are ignored.
     */
    public VersionUpdate_Dialogs.LeaveVsDialogListener MustToVersionUpdate_Listener = new VersionUpdate_Dialogs.LeaveVsDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_version_cancel://关闭Dialog
                    dialogs.dismiss();
                    break;
            }
        }
    };

    /**
     * Shared by every row's phone dialog. Cancel only dismisses. OK dismisses, then opens the
     * dialer prefilled with "tel:" plus dialMobile, so a null number becomes "tel:null".
     * ACTION_DIAL shows the number without placing the call.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    //确认按钮的相应事件
                    String moebile = dialMobile;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + moebile));
                    // startActivity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK. Setting the flag lets this work with any Context
                    // passed to the adapter.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                    break;
            }
        }
    };

    /**
     * Views of the detail layout, looked up once per inflated row in getView and stored as that
     * row's tag.
     */
    class ViewHolder {
        //退货理由
        private LinearLayout lr_xuanshi_tuihuo;
        private TextView tv_tuihuome;
        //单号
        private TextView tv_dingdan_hao;
        //时间
        private TextView tv_diang_date1;
        //名称
        private TextView shopppinmg_name;
        //价格
        private TextView tv_jiage_meonry;
        private TextView tv_duos_haojifenne;
        //状态
        private TextView tv_status_updata;
        //标志图片
        private ImageView ig_bent;
        private ImageView ig_xuan_shuju;

        //标志按钮
        private Button bt_zhidian_phoent;
        private Button bt_queren;

        //标志文字
        private TextView tv_querenshouh;
        private TextView tv_yitongbu;
        //标志
        private TextView tv_yitongbub;
        private TextView tv_yitongqueren;
        private RelativeLayout jiangli_lin;
        private LinearLayout tv_jingxiaosb;
        private LinearLayout le_beijingrtu;

        //奖励
        private TextView jiangli_smal;
        private ImageView message_order;
        private LinearLayout le_beijingrtul;
        private TextView oroder_pay_all;
        private TextView order_pack;
        private RelativeLayout order_app_a;
        private Button bt_go_alipay_at;
        private TextView tv_status;
        private Button tb_status_order;
    }

    /**
     * Views of the payment layout, filled when getItemViewType returns TYPE1.
     */
    class ViewHolder1 {
        //待支付订单
        private TextView tv_dingdanhao;
        private TextView tv_dingdan_date;
        private TextView tv_shopping_name;
        private TextView tv_duoshao_jifen;
        private TextView tv_money_jia;
        private Button bt_go_alipay;
        private TextView bt_go_alipay_a;
        private TextView tv_dianzhifu1;
        private TextView oroder_pay;
        private TextView order_test;
        private RelativeLayout order_app;
        private LinearLayout jiangli_all;
        private LinearLayout order_backgruod;
    }

    /**
     * Pay action: posts a pooled Message with what 1115 and the captured order as obj. The handler
     * decides what paying does, so this adapter never touches payment itself.
     */
    class click implements View.OnClickListener {
        private Drive2 drive;

        public click(Drive2 drive) {
            this.drive = drive;
        }

        @Override
        public void onClick(View v) {
            Message msg = Message.obtain();
            msg.what = 1115;
            msg.obj = drive;
            handler.sendMessage(msg);
        }
    }

    /**
     * Confirm-receipt action: posts what 1116 with the captured order.
     */
    class click1 implements View.OnClickListener {
        private Drive2 drive;

        public click1(Drive2 drive) {
            this.drive = drive;
        }

        @Override
        public void onClick(View v) {
            Message msg = Message.obtain();
            msg.what = 1116;
            msg.obj = drive;
            handler.sendMessage(msg);
        }
    }

    /**
     * Refund-received confirmation: posts what 11015 with the captured order. It is used by the
     * refund buttons on both layouts.
     */
    class click3 implements View.OnClickListener {
        private Drive2 drive;

        public click3(Drive2 drive) {
            this.drive = drive;
        }

        @Override
        public void onClick(View v) {
            Message msg = Message.obtain();
            msg.what = 11015;
            msg.obj = drive;
            handler.sendMessage(msg);
        }
    }

    /**
     * Row background tap: logs the order's point-maintain status and order id under the tag "tag"
     * at error level, and posts no message.
     */
    class clickitem implements View.OnClickListener {
        private Drive2 drive;

        public clickitem(Drive2 drive) {
            this.drive = drive;
        }

        @Override
        public void onClick(View v) {
            String stastus = drive.getPoint_maintain_value_status();
            String orderId = drive.getOrder_id();
            Log.e("tag", stastus + "+++++++" + orderId);
            if (!"0".equals(drive.getPoint_maintain_value_status())) {
            }
        }
    }

    /**
     * Return action: posts what 1118 with the captured order. It is attached to the return button
     * when Order_status is "5".
     */
    class click2 implements View.OnClickListener {
        private Drive2 drive;

        public click2(Drive2 drive) {
            this.drive = drive;
        }

        @Override
        public void onClick(View v) {
            Message msg = Message.obtain();
            msg.what = 1118;
            msg.obj = drive;
            handler.sendMessage(msg);
        }
    }
}
