/*
 * Three-level tree of named choices. SelectTimeBean holds a name, an id and a list of ChildsDTO,
 * and each ChildsDTO holds a name and a list of ChildsDTO2 leaves. getPickerViewText returns name
 * as the label text for the first level, while the lower levels expose only getName.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class SelectTimeBean implements Serializable {
    private String id;
    private String name;
    private List<SelectTimeBean.ChildsDTO> childs;

    /**
     * Leaves every field null. Setters can fill id and name afterwards, but childs can only be set
     * through the other constructor.
     */
    public SelectTimeBean() {
    }

    public SelectTimeBean(String name, String id, List<SelectTimeBean.ChildsDTO> childs) {
        this.name = name;
        this.id = id;
        this.childs = childs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SelectTimeBean.ChildsDTO> getChilds() {
        return childs;
    }

    public String getPickerViewText() {
        return name;
    }

    public static class ChildsDTO implements Serializable {
        private String name;
        private List<SelectTimeBean.ChildsDTO.ChildsDTO2> childs;

        /**
         * ChildsDTO and ChildsDTO2 have no no-arg constructor and no setters, so their names and
         * lists are fixed once built.
         */
        public ChildsDTO(String name, List<SelectTimeBean.ChildsDTO.ChildsDTO2> childs) {
            this.name = name;
            this.childs = childs;
        }

        public String getName() {
            return name;
        }

        public List<SelectTimeBean.ChildsDTO.ChildsDTO2> getChilds() {
            return childs;
        }

        public static class ChildsDTO2 implements Serializable {
            private String name;

            public ChildsDTO2(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }
    }
}
