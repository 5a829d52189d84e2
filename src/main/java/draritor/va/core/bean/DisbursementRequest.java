/*
 * Holds a disbursement request entirely as public String fields, amount included. toString renders
 * it as Gson JSON, using the snake_case field names as keys and leaving out null fields.
 */
package draritor.va.core.bean;

import com.google.gson.Gson;

public class DisbursementRequest{
	public String type;
	public String order_id;
	public String store_code;
	public String channel_code;
	public String signature;
	public String destination_account;
	public String destination_account_name;
	public String transfer_type;
	public String bank_code;
	public String amount;
	public String currency;
	public String description;
	public String phone_number;
	public String email;
	@Override
	public String toString(){
		return new Gson().toJson(this);
	}
}
