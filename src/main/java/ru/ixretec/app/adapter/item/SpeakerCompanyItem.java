/*
 * Wraps one Company as a row of the speakers list and returns it through a getter.
 */
package ru.ixretec.app.adapter.item;

import ru.ixretec.app.schedule.item.Company;

/**
 * Ячейка списка лекторов, хранящая компанию.
 */
public class SpeakerCompanyItem extends SpeakersListItem {

    private Company company;

    public SpeakerCompanyItem(Company company) {
        this.company = company;
    }

    public Company getCompany() {
        return company;
    }
}
