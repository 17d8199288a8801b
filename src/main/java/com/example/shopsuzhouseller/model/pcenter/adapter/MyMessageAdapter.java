/*
 * Binds a list of MsgList items to rows holding a CheckBox and the message text, and tracks which
 * rows are checked. Checked state lives in map, keyed by row position, while idList collects the
 * msgId of each checked row. getView restores each box from map, onClick flips one entry and
 * updates idList, and selectAll and selectNothing set every position at once. Callers read the
 * chosen IDs through getIdList. updateList swaps the data but leaves map and idList as they are.
 */
package com.example.shopsuzhouseller.model.pcenter.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.model.pcenter.bean.MsgList;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器
 */
public class MyMessageAdapter extends BaseAdapter implements View.OnClickListener {
	private List<MsgList> list;					// 消息列表	
	private List<String> idList;				// 消息ID集合
	/**
	 * One holder field is shared by all rows and only points at the row bound most recently.
	 */
	private ViewHolder holder = null;	
	private Context context;
	
	// 存放选择状态,index值与list的下标一一对应
	protected SparseBooleanArray map = new SparseBooleanArray(); 

	public MyMessageAdapter (Context context,List<MsgList> list){
		this.context = context;
		this.list = list;
		idList = new ArrayList<String>();
		
		// 默认显示没有选中
		map.clear();
    	// Every position starts unchecked; positions never put here still read false, because
    	// SparseBooleanArray.get defaults to false.
    	if (list != null) {
	    	for(int i = 0; i < list.size(); i++){
				map.put(i,false);
			}
    	}
    	Log.e("Fly", "==size=="+list.size());
	}
	
	/**  获取消息ID集合 **/
	public List<String> getIdList(){
    	return idList;
    }
	
	// 更新数据集合
	public void updateList(List<MsgList> list){
	    this.list = list;
	    this.notifyDataSetChanged();
    }
	
	@Override
	public int getCount() {
		return list.size() > 0 ? list.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return (list.size() > 0 ? list.get(position) : new ArrayList<MsgList>());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (list.size() != 0) {	
			if (convertView == null) {
				
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.fragment_pcenter_mymessage_item, null);
				
				holder.box = (CheckBox) convertView.findViewById(R.id.mes_checkBox);
				holder.text = (TextView) convertView.findViewById(R.id.mes_message);
				
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			
			// Rows are recycled, so the position tag is set again on every bind; onClick reads it
			// to know which row was tapped.
			holder.box.setTag(position);
			holder.box.setOnClickListener(this);
			// 通过map给CheckBox设置状态
			holder.box.setChecked(map.get(position));
			holder.text.setText(list.get(position).getMsgBody());
			
			// The box shows only for items whose editable flag is set; a hidden box keeps its
			// state in map.
			if (list.get(position).ismEditable()) {
				// 添加编辑模式下,显示CheckBox
				holder.box.setVisibility(View.VISIBLE);
			}else {	
				holder.box.setVisibility(View.GONE);
			}
		}
		// With an empty list nothing is bound, and the given convertView is returned unchanged.
		return convertView;
	}

	/**  全选操作 **/
	public void selectAll(){
    	// Clearing first keeps idList free of duplicates when selectAll runs twice.
    	idList.clear();
		if (list != null) {
	    	for(int i = 0; i < list.size(); i++){
	    		map.put(i,true);
	    		idList.add(list.get(i).getMsgId());
	    	}
		}
		this.notifyDataSetChanged();
    }
	
	/**  全不选操作 **/
    public void selectNothing(){
    	idList.clear();
		if (list != null) {
	    	for(int i = 0; i < list.size(); i++){
	    		map.put(i,false);
	    		idList.remove(list.get(i).getMsgId());
	    	}
		}
		this.notifyDataSetChanged();
    }
    
	@Override
	public void onClick(View v) {
		CheckBox cb = (CheckBox) v;

		Integer index = (Integer) cb.getTag();
		// The new state is computed from map, not from cb.isChecked(). For example, a false entry
		// becomes true and the row's msgId is appended. On uncheck, List.remove drops only the
		// first matching id.
		map.put(index, !map.get(index));
		if (map.get(index)) {
			// 被选中的加入集合
			idList.add(list.get(index).getMsgId());
		} else {
			// 取消后再从集合中删除
			idList.remove(list.get(index).getMsgId());
		}
	}

	class ViewHolder {
		private CheckBox box;
		private TextView text;
	}
}
