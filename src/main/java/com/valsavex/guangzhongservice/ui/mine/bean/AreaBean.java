/*
 * Models a three-level area tree. A province holds cities, each city holds districts, and every
 * level carries only a name. The same field names repeat at each level, so one nested shape can be
 * read recursively.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

import java.util.List;

/**
 * One province of the bundled area.json, with its cities and each city's districts.
 */
public class AreaBean {

    private String name;
    /**
     * Holds the province's cities, each of which carries its own list of districts.
     */
    private List<ChildrenBeanX> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * A city. Its children are districts, and nesting stops one level below.
     */
    public static class ChildrenBeanX {

        private String name;
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * A district, the leaf level, which has only a name and no children list.
         */
        public static class ChildrenBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
