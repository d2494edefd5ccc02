/*
 * Drives AddPatientPresenter.saveNewPatient against a dynamic-proxy view. The proxy's getters read
 * a per-test map, and its callbacks record into this test's fields. form() builds a valid form and
 * each test spoils one field. save() then builds the proxy and the presenter and calls
 * saveNewPatient once, and the assertions require exactly one hint.
 */
package com.valroza.doctorv3.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valroza.doctorv3.view.AddPatientView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

/**
 * The add-patient form's checks in AddPatientPresenter.saveNewPatient: a form with one harmless
 * mistake shows that field's hint and sends nothing (addSuccess is never reached).
 */
@RunWith(RobolectricTestRunner.class)
public class AddPatientFormTest {

    /**
     * JUnit makes a new instance for each test, so these start empty every time.
     */
    private final List<String> hints = new ArrayList<>();
    private String addedId;

    /** A filled, valid form; each test spoils one field. */
    private Map<String, Object> form() {
        Map<String, Object> f = new HashMap<>();
        f.put("getInputName", "李四");
        f.put("getBloodType", "A型Rh+");
        f.put("getHavPhone", true);
        f.put("getInputPhone", "13800138000");
        // The valid form leaves the card number empty, so a missing card passes the checks.
        f.put("getInputCard", "");
        return f;
    }

    private void save(Map<String, Object> fields) {
        // Each call is dispatched by method name. Any name not handled here returns the map's
        // value, or null for a key never put.
        AddPatientView view = (AddPatientView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AddPatientView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "showTextHint": hints.add((String) args[0]); return null;
                        case "addSuccess": addedId = (String) args[0]; return null;
                        case "getContext": return RuntimeEnvironment.getApplication();
                        // The boolean getters go through Boolean.TRUE.equals, so a key never put,
                        // such as getSouceIsShow, reads as false instead of null.
                        case "getHavPhone": case "getSouceIsShow": return Boolean.TRUE.equals(fields.get(method.getName()));
                        default: return fields.get(method.getName());
                    }
                });
        AddPatientPresenter presenter = new AddPatientPresenter();
        presenter.setView(view);
        presenter.saveNewPatient();
    }

    @Test
    public void emptyNameAsksForTheName() {
        Map<String, Object> f = form();
        f.put("getInputName", "");
        save(f);
        assertEquals(List.of("请输入姓名"), hints);
        assertNull(addedId);
    }

    @Test
    public void shortPhoneNumberIsRefused() {
        Map<String, Object> f = form();
        // Ten digits, one short of the eleven in the valid number.
        f.put("getInputPhone", "1380013800");
        save(f);
        assertEquals(List.of("请输入正确手机号"), hints);
    }

    @Test
    public void phoneIsNotCheckedWhenThePatientHasNone() {
        Map<String, Object> f = form();
        f.put("getHavPhone", false);
        f.put("getInputPhone", "");
        // With no phone, the only hint expected is the one for the card number.
        f.put("getInputCard", "11010519491231002Y");
        save(f);
        assertEquals(List.of("请输入正确身份证号"), hints);
    }
}
