/*
 * Turns one chat message item into display strings, with one static method per message kind. Each
 * method parses the item's JSON payload through GsonConvertUtil into a bean or a raw HashMap. It
 * then fills a String array: slot 0 holds a date, and slot 1 holds a sentence chosen by whether
 * the current user sent the item. The diagnose and report methods build slot 1 in the static
 * SpannableUtil buffer, which is shared across calls, so each of their return paths reaches
 * build() after its appends.
 */
package com.valroza.utils.view;

import android.text.TextUtils;

import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.db.BfrChatBaseBean;
import com.valroza.utils.db.BfrChatTestBean;
import com.valroza.utils.db.table.ChatDiaBean;
import com.valroza.utils.db.table.DiagnoseRecordBean;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.RecorDiagnoseBean;
import com.valroza.utils.db.table.RecordBean;
import com.allaria.library.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatConvertUtil {

    /**
     * Slot 0 is the first ten characters of send_datetime, so a value shaped "yyyy-MM-dd HH:mm:ss"
     * yields "yyyy-MM-dd", and null or shorter values give an empty string. Slot 1 puts a heading
     * before the prescription's record content: "you adjusted <receiver>'s medication list" for
     * own messages, otherwise the item's message and a colon.
     */
    public static String[] getPrescriptionChatStr(MsgContent.MessagesBean.MsgItemBean item) {
        String[] result = new String[2];
        String json_message_content = item.getJson_message_content();
        RecordBean recordBean = GsonConvertUtil.getInstance().strConvertObj(RecordBean.class, json_message_content);
        if (item.getSend_datetime() != null && item.getSend_datetime().length() >= 10) {
            result[0] = item.getSend_datetime().substring(0, 10);
        } else {
            result[0] = "";
        }
        if (item.isMineSend()) {
            result[1] = "您调整了" + item.getReceive_name() + "的用药单：\n" + recordBean.getRecord_content();
        } else {
            result[1] = item.getMessage() + "：\n" + recordBean.getRecord_content();
        }
        return result;
    }

    /**
     * Slot 0 comes from the payload's "inspection_date" key; if that key is missing, toString() on
     * null throws out of this method. Slot 1 says either that the user edited the receiver's lab
     * sheet or that the sender submitted one.
     */
    public static String[] getInspectionChatStr(MsgContent.MessagesBean.MsgItemBean item) {
        String[] result = new String[2];
        String json_message_content = item.getJson_message_content();
        HashMap hashMap = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, json_message_content);
        result[0] = hashMap.get("inspection_date").toString();
        if (item.isMineSend()) {
            result[1] = "您修改了" + item.getReceive_name() + "的化验单";
        } else {
            result[1] = item.getSend_name() + "向您提交了化验单";
        }
        return result;
    }

    /**
     * Slot 0 is the payload's inspection date, and slot 1 is a heading plus the record list
     * assembled in SpannableUtil. A "diagnose" message_type also switches the record formatting
     * below, "advice" only sets its heading, and any other type appends no heading at all.
     */
    public static String[] getDiagnoseChatStr(MsgContent.MessagesBean.MsgItemBean item) {
        String[] result = new String[2];
        String json_message_content = item.getJson_message_content();
        ChatDiaBean diaBean = GsonConvertUtil.getInstance().strConvertObj(ChatDiaBean.class, json_message_content);
        diaBean.getPatient_id();
        String inspection_date = diaBean.getInspection_date();
        List<DiagnoseRecordBean> record_content = diaBean.getRecord_content();
        // Set only for "diagnose" messages, to choose the added/deleted grouping over plain
        // concatenation.
        boolean diagnose = false;
        result[0] = inspection_date;
        if (item.isMineSend()) {
            if ("diagnose".equals(item.getMessage_type())) {
                SpannableUtil.append("您查看了" + item.getReceive_name() + "的化验记录，并给出诊疗结果：");
                diagnose = true;
            } else if ("advice".equals(item.getMessage_type())) {
                SpannableUtil.append("您查看了" + item.getReceive_name() + "的化验记录，并给出建议结果：");
            }
        } else {
            if ("diagnose".equals(item.getMessage_type())) {
                SpannableUtil.append(item.getMessage());
                diagnose = true;
            } else if ("advice".equals(item.getMessage_type())) {
                SpannableUtil.append(item.getMessage());
            }
        }
        // With no records, slot 1 holds only whatever heading was appended.
        if (record_content == null) {
            result[1] = SpannableUtil.build().toString();
            return result;
        }

        if (record_content == null || record_content.size() == 0) {
            result[1] = SpannableUtil.build().toString();
            return result;
        }

        // Records with status "0" are gathered as deletions after the prefix "删除了" (deleted), and
        // all others as additions, each group joined by "、". Example: A with "0", B with "1" and C
        // with "0" gives "删除了A、C" followed by ",B"; with no deletions, only the additions are
        // appended.
        if (diagnose) {
            String deleteStr = "";
            String addStr = "";
            for (DiagnoseRecordBean r : record_content) {
                if ("0".equals(r.getStatus())) {
                    if (TextUtils.isEmpty(deleteStr)) {
                        deleteStr = "删除了" + r.getContent();
                    } else {
                        deleteStr = deleteStr + "、" + r.getContent();
                    }

                } else {
                    if (TextUtils.isEmpty(addStr)) {
                        // addStr is still empty here, so this just takes the first content.
                        addStr = addStr + r.getContent();
                    } else {
                        addStr = addStr + "、" + r.getContent();
                    }
                }
            }
            if (!TextUtils.isEmpty(deleteStr)) {
                SpannableUtil.append(deleteStr);
                if (!TextUtils.isEmpty(addStr)) {
                    SpannableUtil.append("," + addStr);
                }
            } else {
                SpannableUtil.append(addStr);
            }
            result[1] = SpannableUtil.build().toString();
            return result;
        }

        // Advice records are appended one after another, with no separator between contents.
        for (DiagnoseRecordBean r : record_content) {
            SpannableUtil.append(r.getContent());
        }
        result[1] = SpannableUtil.build().toString();
        return result;
    }

    /**
     * Any exception is swallowed, so a failed parse or a missing field returns the array with the
     * slots set so far and the rest null. Slot 0 uses the same date prefix rule. Slot 1 passes the
     * record contents to StringUtils.listToString with a comma separator, after a crisis-value
     * heading for own messages, or after the item's message and ":" otherwise.
     */
    public static String[] getCrisisTipChatStr(MsgContent.MessagesBean.MsgItemBean item) {
        String[] result = new String[2];
        try {
            String json_message_content = item.getJson_message_content();
            RecorDiagnoseBean recordBean = GsonConvertUtil.getInstance().strConvertObj(RecorDiagnoseBean.class, json_message_content);
            String send_datetime = item.getSend_datetime();
            if (send_datetime != null && item.getSend_datetime().length() >= 10) {
                result[0] = item.getSend_datetime().substring(0, 10);
            } else {
                result[0] = "";
            }
            // A null or empty record list leaves dataList empty instead of failing.
            List<String> dataList = new ArrayList<String>();
            if (recordBean.getRecord_content() != null && recordBean.getRecord_content().size() > 0) {
                for (int i = 0; i < recordBean.getRecord_content().size(); i++) {
                    dataList.add(recordBean.getRecord_content().get(i).getContent());
                }
            }

            if (item.isMineSend()) {
                result[1] = "您查看了" + item.getReceive_name() + "的危急值，并给出处理结果：" + StringUtils.INSTANCE.listToString(dataList, ',');
            } else {
                result[1] = item.getMessage() + ":" + StringUtils.INSTANCE.listToString(dataList, ',');
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Slot 1 adds the payload's record content, taken as a single value, to a crisis-value heading
     * for own messages, or to the item's message and a full-width colon otherwise.
     */
    public static String[] getCrisisMedChatStr(MsgContent.MessagesBean.MsgItemBean item) {
        String[] result = new String[2];
        String json_message_content = item.getJson_message_content();
        RecordBean recordBean = GsonConvertUtil.getInstance().strConvertObj(RecordBean.class, json_message_content);
        if (item.getSend_datetime() != null && item.getSend_datetime().length() >= 10) {
            result[0] = item.getSend_datetime().substring(0, 10);
        } else {
            result[0] = "";
        }
        if (item.isMineSend()) {
            result[1] = "您查看了" + item.getReceive_name() + "的危急值，并给出处理结果：" + recordBean.getRecord_content();
        } else {
            result[1] = item.getMessage() + "：" + recordBean.getRecord_content();
        }
        return result;
    }

    /**
     * Slot 0 is read from the "dateStr" key and throws if that key is absent. Slot 1 says the user
     * changed, or the sender submitted, the receiver's matching information.
     */
    public static String[] getMatcherChatStr(MsgContent.MessagesBean.MsgItemBean item) {
        String[] result = new String[2];
        String json_message_content = item.getJson_message_content();
        HashMap hashMap = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, json_message_content);
        result[0] = hashMap.get("dateStr").toString();
        if (item.isMineSend()) {
            result[1] = "您修改了" + item.getReceive_name() + "的配型信息";
        } else {
            result[1] = item.getSend_name() + "向您提交了配型信息";
        }
        return result;
    }

    /**
     * Slot 0 comes from "record_date", with the same missing-key rule. Slot 1 concerns a dialysis
     * follow-up record handled by the user or submitted by the sender.
     */
    public static String[] getDialysisChatStr(MsgContent.MessagesBean.MsgItemBean item) {
        String[] result = new String[2];
        String json_message_content = item.getJson_message_content();
        HashMap hashMap = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, json_message_content);
        result[0] = hashMap.get("record_date").toString();
        if (item.isMineSend()) {
            result[1] = "您处理了" + item.getReceive_name() + "透析随访记录";
        } else {
            result[1] = item.getSend_name() + "向您提交了透析随访记录";
        }
        return result;
    }

    /**
     * The "remind_date" value fills slot 0 and is reused inside the own-message sentence. For
     * example, a value "yyyy-MM-dd" yields text saying the receiver was reminded to have a recheck
     * on that date.
     */
    public static String[] getRemindChatStr(MsgContent.MessagesBean.MsgItemBean item) {
        String[] result = new String[2];
        String json_message_content = item.getJson_message_content();
        HashMap hashMap = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, json_message_content);
        result[0] = hashMap.get("remind_date").toString();
        if (item.isMineSend()) {
            result[1] = "您已提醒了" + item.getReceive_name() + "于" + result[0] + "进行复查";
        } else {
            result[1] = item.getSend_name() + "向您提交了透析随访记录";
        }
        return result;
    }

    /**
     * Slot 1 is set only when the item was not sent by the user, so for own messages callers
     * receive null there.
     */
    public static String[] getBFRChatStr(MsgContent.MessagesBean.MsgItemBean item) {
        String[] result = new String[2];
        String json_message_content = item.getJson_message_content();
        HashMap hashMap = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, json_message_content);
        if (item.getSend_datetime() != null && item.getSend_datetime().length() >= 10) {
            result[0] = item.getSend_datetime().substring(0, 10);
        } else {
            result[0] = "";
        }
        if (!item.isMineSend()) {
            result[1] = item.getSend_name() + "给您提交了博富瑞化验单：";
        }
        return result;
    }


    /**
     * Returns three slots, where slot 2 holds order_id. Slot 1 is built only when items is
     * non-empty. Otherwise slot 1 stays null, and build() is still called so that the heading
     * appended to SpannableUtil does not stay in the buffer.
     */
    public static String[] getBFReportChatStr(MsgContent.MessagesBean.MsgItemBean item) {
        String[] result = new String[3];
        boolean pendingBuild = false;
        String json_message_content = item.getJson_message_content();
        try {
            BfrChatBaseBean base = GsonConvertUtil.getInstance().strConvertObj(BfrChatBaseBean.class, json_message_content);
            String order_id = base.getOrder_id();
            List<BfrChatTestBean> items = base.getItems();
            if (item.getSend_datetime() != null && item.getSend_datetime().length() >= 10) {
                result[0] = item.getSend_datetime().substring(0, 10);
            } else {
                result[0] = "";
            }

            // The flag is raised before the heading enters the buffer. Any exception after the
            // append, such as a null element in items, therefore still reaches the finally block,
            // which then clears the buffer.
            pendingBuild = true;
            SpannableUtil.append("您给" + item.getReceive_name() + "开具了检查单：" + "\n");

            // Slot 1 becomes the heading followed by one item name per line.
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    BfrChatTestBean chatTestBean = items.get(i);
                    SpannableUtil.append(chatTestBean.getItemName() + "\n");
                }
                // Lowered before build() so the finally block does not build a second time.
                pendingBuild = false;
                result[1] = SpannableUtil.build().toString();
            }
            // Assigned after slot 1, so an exception in the loop leaves slot 2 null as well.
            result[2] = order_id;
        } catch (Exception e) {
        } finally {
            if (pendingBuild) {
                SpannableUtil.build();
            }
        }
        return result;
    }
}
