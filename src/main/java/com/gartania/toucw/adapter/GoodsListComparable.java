/*
 * Orders goods by price or by slave_number according to three static flags. Every instance shares
 * these flags, so callers set them before sorting.
 */
package com.gartania.toucw.adapter;

import com.gartania.toucw.bean.GoodsListInfo;

import java.util.Comparator;

public class GoodsListComparable implements Comparator<GoodsListInfo>{
	//升序还是降序
	public static boolean sortASC=true;
	public static boolean sortPrice=false;
	public static boolean sortSlave=false;
	
	@Override
	public int compare(GoodsListInfo lhs,GoodsListInfo rhs) {
		int res=0;
		// Ascending mode sorts only by price, and with sortPrice off every pair compares equal.
		// Descending mode negates the result: prices "8" and "12.5" give a positive result, which
		// puts 12.5 first.
		if(sortASC){
			if(sortPrice){
				// Double.valueOf throws NumberFormatException when a price string is not numeric.
				Double price_1 = Double.valueOf(lhs.getGoods_price());
				Double price_2 = Double.valueOf(rhs.getGoods_price());
				res = price_1.compareTo(price_2) ;
			}
		}else{
			if(sortPrice){
				Double price_1 = Double.valueOf(lhs.getGoods_price());
				Double price_2 = Double.valueOf(rhs.getGoods_price());
				res= -price_1.compareTo(price_2);
			}else if(sortSlave){
				Integer slave_1 = lhs.getSlave_number();
				Integer slave_2 = rhs.getSlave_number();
				res= -slave_1.compareTo(slave_2);
			}
		}
		return res;
	}
}
