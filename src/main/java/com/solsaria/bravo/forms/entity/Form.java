package com.solsaria.bravo.forms.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;

/**
 * One of the three forms (1 WPS, 2 Ministries, 3 Simplified), loaded from forms.json at start.
 */
@Entity
public class Form {

    /**
     * Not generated, so the id is set before saving; each form's employer is saved under this same
     * id.
     */
    @Id
    private Long id;

    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
