/*
 * Validates the address form of WyUserAdress and returns a ShippingAddress to the previous page
 * under the key useraddress, but only when every required field is filled. Fields are checked in a
 * fixed order: company name (only when not personal), mobile number, area button text, postcode,
 * street, then contact name. The first empty field stops the save with its own toast.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.model.ShippingAddress;
import car.server.util.ToastUtil;

class AddressSaveClickListener implements View.OnClickListener {
    final WyUserAdress userAddress;

    AddressSaveClickListener(WyUserAdress userAddress) {
        this.userAddress = userAddress;
    }

    public void onClick(View v) {
        Bundle data = new Bundle();
        ShippingAddress address = new ShippingAddress();
        // The personal flag comes from defaultCheckBox, which CompanyCheckToggleListener flips;
        // while it is checked the company name field is not read at all.
        address.personal = this.userAddress.defaultCheckBox.isChecked();
        EditText editText = (EditText)this.userAddress.findViewById(R.id.user_address_co_name);
        // a company name is only required for non-personal addresses
        if(!address.personal) {
            String companyName = editText.getText().toString();
            if(companyName != null && companyName.length() > 0) {
                address.companyName = companyName;
            } else {
                ToastUtil.show("请输入公司名称");
                return;
            }
        }

        String mobileNum = ((EditText)this.userAddress.findViewById(R.id.user_address_phonenum)).getText().toString();
        if(mobileNum != null && mobileNum.length() > 0) {
            address.mobileNum = mobileNum;
            // The area is taken from the current text of the selection button rather than from an
            // input field; an empty text stops the save here.
            String provinceAndArea = ((Button)this.userAddress.findViewById(R.id.user_address_select_area)).getText().toString();
            if(provinceAndArea != null && provinceAndArea.length() > 0) {
                address.provinceAndArea = provinceAndArea;
                String postcode = ((EditText)this.userAddress.findViewById(R.id.user_address_postcode)).getText().toString();
                if(postcode != null && postcode.length() > 0) {
                    address.postcode = postcode;
                    String addr = ((EditText)this.userAddress.findViewById(R.id.user_address_street)).getText().toString();
                    if(addr != null && addr.length() > 0) {
                        address.address = addr;
                        String contract = ((EditText)this.userAddress.findViewById(R.id.user_address_person_name)).getText().toString();
                        if(contract != null && contract.length() > 0) {
                            address.contract = contract;
                            // This line runs only when all fields are non-empty. Values are stored
                            // as typed, without trimming, so a field holding only spaces passes.
                            data.putSerializable("useraddress", address);
                            ActivityNavigator.getInstance().goBack(data);
                        } else {
                            ToastUtil.show("请输入联系人！");
                        }
                    } else {
                        ToastUtil.show("请输入邮寄地址！");
                    }
                } else {
                    ToastUtil.show("请输入邮政编码！");
                }
            } else {
                ToastUtil.show("请选中邮寄地区");
            }
        } else {
            ToastUtil.show("请输入手机号码！");
        }

    }
}
