/*
 * Shows one page of emoji strings in an 8-column grid and passes each emoji or delete tap to a
 * ClickEmojiItemListener. getInstance stores the list both in the field and in the arguments under
 * "emoji_datas", and onCreate reloads it from the arguments, so the data survives recreation by
 * the system. The listener lives only in a field, so after recreation it is null until setListener
 * is called again.
 */
package com.valroza.doctorv3.widget.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private EmojiListAdapter emojiListAdapter;

    private View view;

    private List<String> emojiDatas = new ArrayList<>();

    public static EmojiFragment getInstance(List<String> list, ClickEmojiItemListener listener) {
        EmojiFragment f = new EmojiFragment();
        f.emojiDatas.clear();
        f.emojiDatas.addAll(list);
        Bundle args = new Bundle();
        args.putStringArrayList("emoji_datas", new ArrayList<>(list));
        f.setArguments(args);
        f.listener = listener;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        ArrayList<String> saved = args != null ? args.getStringArrayList("emoji_datas") : null;
        if (saved != null) {
            emojiDatas.clear();
            emojiDatas.addAll(saved);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached, so later calls return the same view without
        // rebuilding the adapter.
        if (view == null){
            view = inflater.inflate(R.layout.fragment_emoji, container, false);
            initView();
            initData();
        }
        return view;
    }

    private void initView(){
        recyclerView = view.findViewById(R.id.emoji_list);
        // Eight emoji per row; the adapter's trailing delete cell takes the next grid slot.
        recyclerView.setLayoutManager(new CrashGridLayoutManager(getContext(), 8));
    }

    private void initData(){
        emojiListAdapter = new EmojiListAdapter();
        emojiListAdapter.setEmojiDatas(emojiDatas);
        // The lambda reads the listener field at click time, so a setListener call after the
        // adapter is built still takes effect.
        emojiListAdapter.setItemListener((str, isDelete) -> {
            if (listener != null) {
                listener.onClick(str, isDelete);
            }
        });
        recyclerView.setAdapter(emojiListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private ClickEmojiItemListener listener;

    public void setListener(ClickEmojiItemListener emojiListener) {
        this.listener = emojiListener;
    }

    public ClickEmojiItemListener getListener() {
        return listener;
    }
}
