/*
 * Password change screen that reuses QuiteAccountView unchanged, declaring no methods of its own.
 */
package com.valroza.doctorv3.view;

public interface ModifyPsdView extends QuiteAccountView{

}
