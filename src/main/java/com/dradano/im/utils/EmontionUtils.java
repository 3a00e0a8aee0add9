/*
 * Holds one static, ordered table that pairs drawable resource ids with bracketed text keys. The
 * table is built once when the class loads. The page getters copy fixed index ranges of the table
 * into new lists, so the ranges must follow the insertion order in the static block. convertTag
 * uses the same table to turn every key found in a message into an HTML img tag.
 */
package com.dradano.im.utils;

import com.talnedor.R;
import com.dradano.im.entity.Emontion;

import java.util.ArrayList;
import java.util.List;

public class EmontionUtils {

	/**
	 * Holds 105 entries in total: 45 keys of the form [u1f6xx] at indexes 0–44, followed by [!1]
	 * to [!60] at indexes 45–104.
	 */
	public static List<Emontion> emontions = new ArrayList<Emontion>();
	static{
		// Entries are added two per line. Their position in the list, not their key, decides which
		// page they land on.
		emontions.add(new Emontion(R.drawable.u1f60a,"[u1f60a]"));emontions.add(new Emontion(R.drawable.u1f60b,"[u1f60b]"));
		emontions.add(new Emontion(R.drawable.u1f60c,"[u1f60c]"));emontions.add(new Emontion(R.drawable.u1f60d,"[u1f60d]"));
		emontions.add(new Emontion(R.drawable.u1f60e,"[u1f60e]"));emontions.add(new Emontion(R.drawable.u1f60f,"[u1f60f]"));
		emontions.add(new Emontion(R.drawable.u1f61c,"[u1f61c]"));emontions.add(new Emontion(R.drawable.u1f61d,"[u1f61d]"));
		emontions.add(new Emontion(R.drawable.u1f61e,"[u1f61e]"));emontions.add(new Emontion(R.drawable.u1f61f,"[u1f61f]"));
		emontions.add(new Emontion(R.drawable.u1f62b,"[u1f62b]"));emontions.add(new Emontion(R.drawable.u1f62c,"[u1f62c]"));
		emontions.add(new Emontion(R.drawable.u1f62d,"[u1f62d]"));emontions.add(new Emontion(R.drawable.u1f62e,"[u1f62e]"));
		emontions.add(new Emontion(R.drawable.u1f62f,"[u1f62f]"));emontions.add(new Emontion(R.drawable.u1f600,"[u1f600]"));
		emontions.add(new Emontion(R.drawable.u1f601,"[u1f601]"));emontions.add(new Emontion(R.drawable.u1f602,"[u1f602]"));
		emontions.add(new Emontion(R.drawable.u1f603,"[u1f603]"));emontions.add(new Emontion(R.drawable.u1f605,"[u1f605]"));
		emontions.add(new Emontion(R.drawable.u1f606,"[u1f606]"));emontions.add(new Emontion(R.drawable.u1f607,"[u1f607]"));
		emontions.add(new Emontion(R.drawable.u1f608,"[u1f608]"));emontions.add(new Emontion(R.drawable.u1f609,"[u1f609]"));
		emontions.add(new Emontion(R.drawable.u1f611,"[u1f611]"));emontions.add(new Emontion(R.drawable.u1f612,"[u1f612]"));
		emontions.add(new Emontion(R.drawable.u1f613,"[u1f613]"));emontions.add(new Emontion(R.drawable.u1f614,"[u1f614]"));
		emontions.add(new Emontion(R.drawable.u1f615,"[u1f615]"));emontions.add(new Emontion(R.drawable.u1f616,"[u1f616]"));
		emontions.add(new Emontion(R.drawable.u1f618,"[u1f618]"));emontions.add(new Emontion(R.drawable.u1f621,"[u1f621]"));
		emontions.add(new Emontion(R.drawable.u1f622,"[u1f622]"));emontions.add(new Emontion(R.drawable.u1f623,"[u1f623]"));
		emontions.add(new Emontion(R.drawable.u1f624,"[u1f624]"));emontions.add(new Emontion(R.drawable.u1f628,"[u1f628]"));
		emontions.add(new Emontion(R.drawable.u1f629,"[u1f629]"));emontions.add(new Emontion(R.drawable.u1f630,"[u1f630]"));
		emontions.add(new Emontion(R.drawable.u1f631,"[u1f631]"));emontions.add(new Emontion(R.drawable.u1f632,"[u1f632]"));
		emontions.add(new Emontion(R.drawable.u1f633,"[u1f633]"));emontions.add(new Emontion(R.drawable.u1f634,"[u1f634]"));
		emontions.add(new Emontion(R.drawable.u1f635,"[u1f635]"));emontions.add(new Emontion(R.drawable.u1f636,"[u1f636]"));
		emontions.add(new Emontion(R.drawable.u1f637,"[u1f637]"));
		
		// The first entry in this group, [!1], sits at index 45. Every subList bound below counts
		// from that position.
		emontions.add(new Emontion(R.drawable.u1,"[!1]"));emontions.add(new Emontion(R.drawable.u2,"[!2]"));
		emontions.add(new Emontion(R.drawable.u3,"[!3]"));emontions.add(new Emontion(R.drawable.u4,"[!4]"));
		emontions.add(new Emontion(R.drawable.u5,"[!5]"));emontions.add(new Emontion(R.drawable.u6,"[!6]"));
		emontions.add(new Emontion(R.drawable.u7,"[!7]"));emontions.add(new Emontion(R.drawable.u8,"[!8]"));
		emontions.add(new Emontion(R.drawable.u9,"[!9]"));emontions.add(new Emontion(R.drawable.u10,"[!10]"));
		emontions.add(new Emontion(R.drawable.u11,"[!11]"));emontions.add(new Emontion(R.drawable.u12,"[!12]"));
		emontions.add(new Emontion(R.drawable.u13,"[!13]"));emontions.add(new Emontion(R.drawable.u14,"[!14]"));
		emontions.add(new Emontion(R.drawable.u15,"[!15]"));emontions.add(new Emontion(R.drawable.u16,"[!16]"));
		emontions.add(new Emontion(R.drawable.u17,"[!17]"));emontions.add(new Emontion(R.drawable.u18,"[!18]"));
		emontions.add(new Emontion(R.drawable.u19,"[!19]"));emontions.add(new Emontion(R.drawable.u20,"[!20]"));
		emontions.add(new Emontion(R.drawable.u21,"[!21]"));emontions.add(new Emontion(R.drawable.u22,"[!22]"));
		emontions.add(new Emontion(R.drawable.u23,"[!23]"));emontions.add(new Emontion(R.drawable.u24,"[!24]"));
		emontions.add(new Emontion(R.drawable.u25,"[!25]"));emontions.add(new Emontion(R.drawable.u26,"[!26]"));
		emontions.add(new Emontion(R.drawable.u27,"[!27]"));emontions.add(new Emontion(R.drawable.u28,"[!28]"));
		emontions.add(new Emontion(R.drawable.u29,"[!29]"));emontions.add(new Emontion(R.drawable.u30,"[!30]"));
		emontions.add(new Emontion(R.drawable.u31,"[!31]"));emontions.add(new Emontion(R.drawable.u32,"[!32]"));
		emontions.add(new Emontion(R.drawable.u33,"[!33]"));emontions.add(new Emontion(R.drawable.u34,"[!34]"));
		emontions.add(new Emontion(R.drawable.u35,"[!35]"));emontions.add(new Emontion(R.drawable.u36,"[!36]"));
		emontions.add(new Emontion(R.drawable.u37,"[!37]"));emontions.add(new Emontion(R.drawable.u38,"[!38]"));
		emontions.add(new Emontion(R.drawable.u39,"[!39]"));emontions.add(new Emontion(R.drawable.u40,"[!40]"));
		emontions.add(new Emontion(R.drawable.u41,"[!41]"));emontions.add(new Emontion(R.drawable.u42,"[!42]"));
		emontions.add(new Emontion(R.drawable.u43,"[!43]"));emontions.add(new Emontion(R.drawable.u44,"[!44]"));
		emontions.add(new Emontion(R.drawable.u45,"[!45]"));emontions.add(new Emontion(R.drawable.u46,"[!46]"));
		emontions.add(new Emontion(R.drawable.u47,"[!47]"));emontions.add(new Emontion(R.drawable.u48,"[!48]"));
		emontions.add(new Emontion(R.drawable.u49,"[!49]"));emontions.add(new Emontion(R.drawable.u50,"[!50]"));
		emontions.add(new Emontion(R.drawable.u51,"[!51]"));emontions.add(new Emontion(R.drawable.u52,"[!52]"));
		emontions.add(new Emontion(R.drawable.u53,"[!53]"));emontions.add(new Emontion(R.drawable.u54,"[!54]"));
		emontions.add(new Emontion(R.drawable.u55,"[!55]"));emontions.add(new Emontion(R.drawable.u56,"[!56]"));
		emontions.add(new Emontion(R.drawable.u57,"[!57]"));emontions.add(new Emontion(R.drawable.u58,"[!58]"));
		emontions.add(new Emontion(R.drawable.u59,"[!59]"));emontions.add(new Emontion(R.drawable.u60,"[!60]"));
	}
	
	public static List<Emontion> getEmontionOne(){
		List<Emontion> e = new ArrayList<Emontion>();
		// Indexes 0–23 give 24 entries, all of the [u1f6xx] form. The copy lets callers change
		// their list without touching the shared table.
		e.addAll(emontions.subList(0, 24));
		return e;
	}
	
	public static List<Emontion> getEmontionTou(){
		List<Emontion> e = new ArrayList<Emontion>();
		// Indexes 24–45 give 22 entries: the last 21 [u1f6xx] keys plus [!1] at index 45.
		e.addAll(emontions.subList(24, 46));
		return e;
	}
	public static List<Emontion> getHexiEmontionOne(){
		List<Emontion> e = new ArrayList<Emontion>();
		// Indexes 46–69 give 24 entries, [!2] through [!25].
		e.addAll(emontions.subList(46, 70));
		return e;
	}	
	public static List<Emontion> getHexiEmontionTou(){
		List<Emontion> e = new ArrayList<Emontion>();
		// Indexes 70–93 give 24 entries, [!26] through [!49].
		e.addAll(emontions.subList(70, 94));
		return e;
	}
	public static List<Emontion> getHexiEmontionThree(){
		List<Emontion> e = new ArrayList<Emontion>();
		// With 105 entries, the end bound is 103, so this page holds indexes 94–102, which is
		// [!50] through [!58]. The last two entries are left out of every page.
		e.addAll(emontions.subList(94, emontions.size()-2));
		return e;
	}
	
	public static void main(String[] args) {
		// Prints 22, the size of the second page.
		System.out.println(getEmontionTou().size());
	}
	
	public static String convertTag(String str){
		
	  // A null message becomes an empty string instead of failing in replaceAll.
	  if(str == null)
		  str="";
	  else{
		  for(Emontion e : emontions){
				// The key's first and last characters are dropped and replaced with escaped
				// brackets. So "[!1]" becomes the regex \[!1\], which matches only the literal
				// text "[!1]" and not "[!10]". Each key must be at least two characters long.
				String key = "\\["+e.getKey().substring(1, e.getKey().length()-1)+"\\]";
				// Each key replaces every match across the whole string, one key after another in
				// table order.
				str = str.replaceAll(key, "<img src=\""+e.getSource()+"\"/>");
					 
		  }		  
	  }
	  
	  return str;
	}
}
