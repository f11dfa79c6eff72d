/*
 * Callback interface that receives a keyword string through onKeyword.
 */
package renterix.me.phone.view;

public interface KeywordListener {
	void onKeyword(String key);
}
