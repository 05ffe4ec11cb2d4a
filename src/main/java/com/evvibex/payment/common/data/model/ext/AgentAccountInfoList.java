/*
 * Wraps a list of agent account records, hands them out in rotating order through getNext, and
 * sums their weights once, caching the total. The cursor and the cached total are shared state
 * that setList resets whenever a different list is installed.
 */
package com.evvibex.payment.common.data.model.ext;

import com.evvibex.payment.common.data.model.AgentAccountInfo;

import java.io.Serializable;
import java.util.List;

//商户账户信息，可以动态计算本地保存等以提高效率
public class AgentAccountInfoList implements Serializable {
	private static final long serialVersionUID = 2133165120341431076L;

	//商户账户信息列表
	private List<AgentAccountInfo> list = null;
	private int weightTotal = -1;//总权重；<0表示未初始化；	
	
	public AgentAccountInfoList(List<AgentAccountInfo> list, int weightTotal) {
		super();
		this.setList(list);
		// This is assigned after setList, which resets the total to -1, so a total passed by the
		// caller survives construction.
		this.weightTotal = weightTotal;
	}
	public AgentAccountInfoList(List<AgentAccountInfo> list) {
		this(list, -1);
	}
	public AgentAccountInfoList() {
		this(null, -1);
	}
	
	public List<AgentAccountInfo> getList() {
		return list;
	}
	public int getCount(){
		return (list == null ? 0 : list.size());
	}
	public AgentAccountInfo get(int index){
		if (list == null)
			return null;
		return list.get(index);
	}
	//获取下一个
	private int curIndex = 0;
	public AgentAccountInfo getNext() {
		if (list == null)
			return null;
		if (list.size() == 0)
			return null;
		// With three entries, successive calls return indexes 0, 1 and 2, then wrap back to 0.
		AgentAccountInfo acc = list.get(this.curIndex);
		this.curIndex++;
		if (curIndex >= list.size())
			curIndex = 0;
		return acc;
	}
	public void setList(List<AgentAccountInfo> list) {
		// Passing the same list reference keeps the cursor and the cached total. A different list
		// clears both, even if its contents are equal.
		if (this.list == list)
			return;
		this.list = list;
		weightTotal = -1;
		this.curIndex = 0;
	}
	public int getWeightTotal() {
		if (weightTotal >= 0)
			return weightTotal;
		// A null list yields 0 without caching. If every entry or weight is null, nothing is added
		// and the -1 marker is returned.
		if (list == null)
			return 0;
		for (AgentAccountInfo a : list){
			if (a == null || a.getWeight() == null)
				continue;
			addWeight(a.getWeight());
		}
		return weightTotal;
	}
	private void addWeight(Integer weight){
		if (weightTotal < 0)
			weightTotal = 0;
		weightTotal += getInt(weight);
	}
	private int getInt(Integer i){
		if (i == null)
			return 0;
		return i.intValue();
	}
	public void setWeightTotal(int weightTotal) {
		this.weightTotal = weightTotal;
	}
}
