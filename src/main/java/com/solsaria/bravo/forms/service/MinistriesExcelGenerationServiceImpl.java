/*
 * Builds the Ministries Excel file by reading the Ministries employer and all employee rows,
 * stopping with the response OutputFileUtils.validateData returns when that is not null, then
 * turning each row into an array and handing header, rows, total and count to
 * OutputFileUtils.writeExcelFile.
 */
package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.entity.MinistriesEmployee;
import com.solsaria.bravo.forms.exception.CustomResponse;
import com.solsaria.bravo.forms.utils.OutputFileUtils;
import com.solsaria.bravo.forms.utils.ParametersUtils;

import java.io.IOException;
import java.util.List;

/**
 * Writes the Ministries payment file: the employer's instruction rows when
 * {@link ParametersUtils#ADD_INSTRUCTION_TO_MINS} says so, the header and one row per employee.
 */
public class MinistriesExcelGenerationServiceImpl implements MinistriesExcelGenerationService {

    /**
     * Column titles; each row array below lists the same seven fields in this order, so a change
     * to one needs the same change to the other.
     */
    private static final String[] HEADER = { "Employee Name", "Account Number", "Employee Bank", "ID Number",
            "Amount", "Deductions", "Note" };

    private final MinistriesEmployeeService ministriesEmployeeService;
    private final EmployerService employerService;

    public MinistriesExcelGenerationServiceImpl(MinistriesEmployeeService ministriesEmployeeService,
                                                EmployerService employerService) {
        this.ministriesEmployeeService = ministriesEmployeeService;
        this.employerService = employerService;
    }

    @Override
    public CustomResponse generateExcelFile() throws IOException {
        Employer employer = employerService.getMinistriesEmployer();
        // Rows come in id order, so the file lists employees in the order they were stored.
        List<MinistriesEmployee> employees = ministriesEmployeeService.getAll();
        CustomResponse customResponse = OutputFileUtils.validateData(employer, employees);
        if (customResponse != null)
            return customResponse;
        List<Object[]> rows = employees.stream()
                .map(employee -> new Object[] { employee.getEmployeeName(), employee.getAccountNumber(),
                        employee.getEmployeeBank(), employee.getIdNumber(), employee.getAmount(),
                        employee.getDeductions(), employee.getNote() })
                .toList();
        // The total comes from getTotalAmount, which loads the rows again, and the response
        // message is the string writeExcelFile returns.
        return new CustomResponse("200", OutputFileUtils.writeExcelFile(
                OutputFileUtils.getFilePath("MINISTRIES", employer, ".xlsx"), employer,
                ministriesEmployeeService.getTotalAmount(), employees.size(), HEADER, rows,
                ParametersUtils.ADD_INSTRUCTION_TO_MINS));
    }
}
