/*
 * Wraps a recharge product with a selection flag that starts unchecked.
 */
package com.cydedor.chat.setting.recharge;

public final class CheckableProduct {
	 public RechargeProduct product;
	 public boolean checked;

	 public CheckableProduct(RechargeProduct p) {
	  this.product = p;
	  this.checked = false;
	 }
}
