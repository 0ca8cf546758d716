/*
 * Holds an area name with the list of EducationCollegesDto under it. It is Serializable, so
 * instances can pass through Java serialization.
 */
package com.example.libbase.oldmodule;

import java.io.Serializable;
import java.util.List;

public class EducationSchoolDto implements Serializable {
	/**
	 * A fixed value; changing it makes data serialized under the old value fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private List<EducationCollegesDto> mListEducationColleges;

    private String area_name;
    public List<EducationCollegesDto> getmListEducationColleges() {
        return mListEducationColleges;
    }

    public void setmListEducationColleges(
            List<EducationCollegesDto> mListEducationColleges) {
        this.mListEducationColleges = mListEducationColleges;
    }
    
    public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}


	// 返回area_name作为选择器显示的值
	public String getPickerViewText() {
		return area_name;
	}
}
