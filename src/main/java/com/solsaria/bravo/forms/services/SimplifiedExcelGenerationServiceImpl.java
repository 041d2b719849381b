/*
 * Builds the Simplified payment workbook by loading the Simplified employer and all Simplified
 * employee records. It stops with the validation response when either is missing, and otherwise
 * maps each record to a row in header order. It then hands everything to
 * OutputFileUtils.writeExcelFile with instructions enabled and answers code 200 with the absolute
 * path of the written file.
 */
package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.entitiy.SimplifiedEmployee;
import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.exception.CustomResponse;
import com.solsaria.bravo.forms.service.EmployerService;
import com.solsaria.bravo.forms.utils.OutputFileUtils;

import java.io.IOException;
import java.util.List;

/**
 * Writes the Simplified payment file: the employer's instruction rows, the header and one row per
 * employee.
 */
public class SimplifiedExcelGenerationServiceImpl implements SimplifiedExcelGenerationService {

    /**
     * The column order must match the order of values in each employee row built below, or cells
     * land under the wrong heading.
     */
    private static final String[] HEADER = { "Employee Name", "Account Number", "Employee Bank", "Amount", "Note" };

    private final EmployerService employerService;
    private final SimplifiedEmployeeService simplifiedEmployeeService;

    public SimplifiedExcelGenerationServiceImpl(EmployerService employerService,
                                                SimplifiedEmployeeService simplifiedEmployeeService) {
        this.employerService = employerService;
        this.simplifiedEmployeeService = simplifiedEmployeeService;
    }

    @Override
    public CustomResponse generateExcelFile() throws IOException {
        Employer employer = employerService.getSimplifiedEmployer();
        List<SimplifiedEmployee> employees = simplifiedEmployeeService.getAll();
        // validateData returns null only when the employer exists, the delivery person's id and
        // name are filled if delivery is required, and the list holds at least one employee.
        CustomResponse customResponse = OutputFileUtils.validateData(employer, employees);
        if (customResponse != null)
            return customResponse;
        List<Object[]> rows = employees.stream()
                .map(employee -> new Object[] { employee.getEmployeeName(), employee.getAccountNumber(),
                        employee.getEmployeeBank(), employee.getAmount(), employee.getNote() })
                .toList();
        // Passing true writes the employer's instruction rows above the header and protects the
        // sheet; this .xlsx path is the same one the Simplified PDF passes to its consent table.
        return new CustomResponse("200", OutputFileUtils.writeExcelFile(
                OutputFileUtils.getFilePath("SIMPLIFIED", employer, ".xlsx"), employer,
                simplifiedEmployeeService.getTotalAmount(), employees.size(), HEADER, rows, true));
    }
}
