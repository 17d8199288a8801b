/*
 * Loads the signed-in user's messages with the stored login key and shows them in a list whose
 * items open a detail screen. Header buttons enter and leave an edit mode, which marks every
 * loaded item editable and shows select-all, cancel and a bottom delete bar, while the adapter
 * tracks which items are picked. Delete joins the picked ids into one request, and its reply,
 * whatever the code, leaves edit mode and reloads the list. Both requests share one loading dialog
 * and one error listener, and replies are ignored once the fragment is detached.
 */
package com.example.shopsuzhouseller.model.pcenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.base.view.UILoadingDialog;
import com.example.shopsuzhouseller.model.pcenter.adapter.MyMessageAdapter;
import com.example.shopsuzhouseller.model.pcenter.bean.Messages;
import com.example.shopsuzhouseller.model.pcenter.bean.MsgList;
import com.example.shopsuzhouseller.model.pcenter.bean.pcenterLoginMsg;
import com.example.shopsuzhouseller.model.pcenter.parser.MsgParser;
import com.example.shopsuzhouseller.model.pcenter.parser.commonParser;
import com.example.shopsuzhouseller.util.Constant;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.example.shopsuzhouseller.util.UIHelper;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.bean.ResultInfo;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's messages and, in edit mode, lets them pick several and delete them in one
 * request. The list starts with an empty adapter, which each successful load replaces.
 */
public class MyMessageFragment extends CommonFragment implements View.OnClickListener{

	private TextView chooseAll, editor, cancel, delete;
	private ImageView back;
	private LinearLayout bottom;
	private ListView listView;
	/**
	 * Replaced by the list from each successful load, so the edit-mode flags are set on the items
	 * currently shown.
	 */
	private ArrayList<MsgList> list = new ArrayList<MsgList>();
    private pcenterLoginMsg mPcenterLoginMsg;
    private Messages msgs;
    private MyMessageAdapter mAdapter;
	private UILoadingDialog m_obj_dialog = null;
    /**
     * Comma-joined ids of the picked messages, kept between the delete tap and the request that
     * sends them.
     */
    private String delIds;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation, and every request and item click uses this object's key.
        mPcenterLoginMsg = SharePreferenceUtil.getInstance(getActivity())
                .getUserLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.fragment_pcenter_mymessage,
                container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The dialog goes up before the first load starts, and the load listeners take it down.
        showUIDialogState(true);
        requestData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }


	private void initView(View view) {
		chooseAll = (TextView) view.findViewById(R.id.mes_header_left_text);
		back = (ImageView) view.findViewById(R.id.mes_header_left_img);
		editor = (TextView) view.findViewById(R.id.mes_header_right_edit);
		cancel = (TextView) view.findViewById(R.id.mes_header_right_cancel);
		delete = (TextView) view.findViewById(R.id.mes_delete);

		bottom = (LinearLayout) view.findViewById(R.id.bottom_linearLayout);
		listView = (ListView) view.findViewById(R.id.mes_listView);

		listView.setEmptyView(view.findViewById(R.id.mes_empty)); // 空数据的处理
		mAdapter = new MyMessageAdapter(getActivity(), list);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// The item comes from the adapter currently set on the list, so after a reload it
				// is an entry of the new list.
				MsgList ll = (MsgList) parent.getItemAtPosition(position);
				String id1 = ll.getMsgId();
				UIHelper.toMsgDetailActivity(MyMessageFragment.this, mPcenterLoginMsg.getKey(),
						id1);
			}
		});

		chooseAll.setOnClickListener(this);
		back.setOnClickListener(this);
		editor.setOnClickListener(this);
		cancel.setOnClickListener(this);
		delete.setOnClickListener(this);
	}

	
	/**
	 * Joins the adapter's picked ids with commas, so ["3","7","9"] gives "3,7,9". It returns null
	 * when nothing is picked, and the delete click then shows a prompt instead of sending.
	 */
	private String getIdList(){
		String ids = "";
		List<String> idList = mAdapter.getIdList();
		if(idList != null && idList.size() > 0){
			for(int i=0; i<idList.size(); i++){
				if(i==0)
					ids = idList.get(0);
				else
					ids += ","+idList.get(i);
			}
		}else{
			return null;
		}
		return ids;
	}
	
	@Override
	public void requestData() {
		RequestParam param = new RequestParam();
		HttpURL url = new HttpURL();
		url.setmBaseUrl(Constant.MYMESSAGE);
		url.setmGetParamPrefix("key").setmGetParamValues(
				mPcenterLoginMsg.getKey());
		param.setmHttpURL(url);
		param.setmParserClassName(MsgParser.class.getName());
		RequestManager.getRequestData(getActivity(),
				createMyReqSuccessListener(), createMyReqErrorListener(),
				param);
	}

    private Response.Listener<Object> createMyReqSuccessListener() {
        return new Response.Listener<Object>() {
            @Override
            public void onResponse(Object object) {
                AppLog.Logd(object.toString());
                ResultInfo info = (ResultInfo) object;
				// A reply that arrives after the fragment has left its activity is dropped, and
				// the dialog is left as it is.
				if (getActivity() == null || isDetached()) {
					return;
				} else {
					showUIDialogState(false);
				}
				if (info.getmCode() == 200) {
					msgs = (Messages) info.getObject();
					list = (ArrayList<MsgList>) msgs.getMsgList();
					// A new adapter is built on the new list rather than the old one being
					// updated, so any selection held by the previous adapter is lost and getIdList
					// sees only picks made after this load.
					mAdapter = new MyMessageAdapter(getActivity(), list);
					listView.setAdapter(mAdapter);
				} else {
					showSmartToast(info.getmMessage(), Toast.LENGTH_LONG);
				}
            }
        };
    }

    /**
     * Load and delete share this listener. It only logs and hides the dialog, so a failed request
     * leaves the list and edit mode as they were.
     */
    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLog.Loge(" data failed to load" + error.getMessage());
				if (isDetached()) {
					return;
				} else {
					showUIDialogState(false);
				}
            }
        };
    }
    
	
	public void requestDelete() {
		RequestParam param = new RequestParam();
		HttpURL url = new HttpURL();
		url.setmBaseUrl(Constant.MYMESSAGEDELETE);
		url.setmGetParamPrefix("key").setmGetParamValues(mPcenterLoginMsg.getKey());
		// The value is the comma-joined id string that getIdList built for this delete.
		url.setmGetParamPrefix("message_id").setmGetParamValues(delIds);
		param.setmHttpURL(url);
		param.setmParserClassName(commonParser.class.getName());
		RequestManager.getRequestData(getActivity(),
				createDeleteSuccessListener(), createMyReqErrorListener(),
				param);
	}

	private Response.Listener<Object> createDeleteSuccessListener() {
		return new Response.Listener<Object>() {
			@Override
			public void onResponse(Object object) {
				AppLog.Logd(object.toString());
				ResultInfo info = (ResultInfo) object;
				if (getActivity() == null || isDetached()) {
					return;
				} else {
					showUIDialogState(false);
				}

				if (info.getmCode() == 200) {
					// Calling onClick with the cancel view reuses the cancel branch, which clears
					// the flags and selection and restores the header before the reload.
					onClick(cancel);
					refresh();
					showSmartToast(info.getmMessage(), Toast.LENGTH_LONG);
				} else {
					onClick(cancel);
					refresh();
					showSmartToast(info.getmMessage(), Toast.LENGTH_LONG);
				}
			}
		};
	}
	
	/**
	 * The dialog is raised again before reloading, and the load listener hides it.
	 */
	private void refresh(){
		showUIDialogState(true);
		requestData();
	}
	
	protected void updateEdit() {
		for (MsgList list : list) {
			list.setmEditable(true);
		}
		mAdapter.notifyDataSetChanged();
	}

	protected void cancelEdit() {
		for (MsgList list : list) {
			list.setmEditable(false);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mes_header_left_img:
			getActivity().finish();
			break;
		case R.id.mes_header_left_text:
			// Selection lives in the adapter, so select-all and select-nothing change it there and
			// not in the list items.
			mAdapter.selectAll();
			break;
		case R.id.mes_header_right_edit:
			updateEdit();
			back.setVisibility(View.GONE);
			editor.setVisibility(View.GONE);
			chooseAll.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.VISIBLE);
			bottom.setVisibility(View.VISIBLE);
			break;
		case R.id.mes_header_right_cancel:
			cancelEdit();
			// Clearing the selection here means a later edit session starts with nothing picked.
			mAdapter.selectNothing();
			editor.setVisibility(View.VISIBLE);
			back.setVisibility(View.VISIBLE);
			chooseAll.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			bottom.setVisibility(View.GONE);
			break;
		case R.id.mes_delete:
				delIds = getIdList();
				if(delIds==null){
					showSmartToast("请先选择要删除的消息！", Toast.LENGTH_LONG);
				}else{
					showUIDialogState(true);
					requestDelete();
				}
			break;
		default:break;
		}
	}
	
	/**
	 * Creates the dialog on first use and then reuses it, so a show from one request and a dismiss
	 * from another act on the same dialog.
	 */
	private void showUIDialogState(boolean state) {
		if (m_obj_dialog == null)
			m_obj_dialog = new UILoadingDialog(getActivity());
		if (state) {
			m_obj_dialog.show("正在加载");
			m_obj_dialog.setCanceledOnTouchOutside(false);
		} else
			m_obj_dialog.dismiss();
	}
}
