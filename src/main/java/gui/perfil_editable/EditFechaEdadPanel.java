/*
 * Edits a person's sex and birth date, and shows an age worked out from that date. Birth dates
 * travel as "AAAA-MM-DD" strings, with "-" for unknown. The constructor splits the stored date to
 * preselect the day, month and year combos. Each combo's listener rebuilds the string through
 * obtenerFecha and passes it to setEdad, which rewrites the age field. Callers read the results
 * back through the obtener methods.
 */
package gui.perfil_editable;

import gui.CustomComponents.ComboUIPanel;
import gui.CustomComponents.TextUIPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.time.LocalDate;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import model.Persona;

import org.apache.commons.lang3.math.NumberUtils;

public class EditFechaEdadPanel extends JPanel {

    private JPanel pnlFecha, pnlDiaMesAnio, pnlSexoEdad;
    private ComboUIPanel cmbDia, cmbMes, cmbAnio, cmbSexo;
    private TextUIPanel txtEdad;
    private Persona persona;

    public EditFechaEdadPanel(Persona persona) {

        super.setLayout(new GridLayout(1, 2, 15, 0));
        super.setBackground(Color.WHITE);
        this.persona = persona;

        pnlSexoEdad = new JPanel(new GridLayout(1, 2, 15, 0));
        pnlSexoEdad.setBackground(Color.WHITE);

        pnlFecha = new JPanel(new BorderLayout());
        pnlFecha.setBackground(Color.WHITE);

        String[] sexo = {"Masculino", "Femenino"};
        cmbSexo = new ComboUIPanel("Sexo", sexo);
        // A stored sex that is neither listed string leaves the combo at its default selection.
        if (persona.getSexo().equals("Masculino")) {
            cmbSexo.setIndice(0);
        } else if (persona.getSexo().equals("Femenino")) {
            cmbSexo.setIndice(1);
        }

        txtEdad = new TextUIPanel("Edad");
        txtEdad.editableTextField("", false);

        pnlSexoEdad.add(txtEdad);
        pnlSexoEdad.add(cmbSexo);

        // Must run after persona is assigned, because it reads the stored birth date, and after
        // txtEdad exists, because it may call setEdad.
        crearPanelFecha();

        super.add(pnlSexoEdad);
        super.add(pnlFecha);

    }

    /**
     * Counts full years from the given date to today: subtract the years, then take one off if
     * this year's birthday has not come yet. For example, if today is the 10th of March and the
     * birth date is the 15th of March 24 years earlier, the years give 24 and the day check (15 >
     * 10) drops it to 23.
     */
    public void setEdad(String fecha) {
        Integer edad = -1;

        LocalDate date = LocalDate.now();

        // For "-" the age stays -1, and the field shows "-1".
        if (!fecha.equals("-")) {

            // fecha en formato AAAA-MM-DD
            Integer dia, mes, anio;
            // The fixed offsets assume a zero-padded AAAA-MM-DD string; NumberUtils.toInt gives 0
            // instead of throwing when a piece is not numeric.
            dia = NumberUtils.toInt(fecha.substring(8));
            mes = NumberUtils.toInt(fecha.substring(5, 7));
            anio = NumberUtils.toInt(fecha.substring(0, 4));

            int age = date.getYear() - anio;
            if (mes > date.getMonthValue()) {
                age--;
            } else if (mes == date.getMonthValue()) {
                if (dia > date.getDayOfMonth()) {
                    age--;
                }
            }
            edad = age;
        }
        // The age is written back as text, which is what obtenerEdad later parses.
        txtEdad.editableTextField(edad.toString(), false);

    }

    private void crearPanelFecha() {

        JLabel titulo = new JLabel("Fecha de nacimiento (DD-MM-AAAA)");
        titulo.setFont(new Font("Dialog", Font.BOLD, 15));

        // Day items are always 1 to 31 whatever the month, so a day d sits at index d - 1.
        cmbDia = new ComboUIPanel("", crearItemsCombo(1, 31));
        cmbDia.setListener(new ActionListener() {
            //AL seleccionar el combo de dia se calcula la edad 
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    // The age is only recalculated once all three combos have a selection;
                    // exceptions are swallowed, so a partial or failing choice leaves the previous
                    // age shown.
                    if (cmbAnio.obtenerItem() != null && cmbDia.obtenerItem() != null && cmbMes.obtenerItem() != null) {
                        setEdad(obtenerFecha());
                    }
                } catch (Exception e) {
                }
            }
        });

        cmbMes = new ComboUIPanel("", crearItemsCombo(1, 12));
        cmbMes.setListener(new ActionListener() {
            //AL seleccionar el combo de mes se calcula la edad 
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    if (cmbAnio.obtenerItem() != null && cmbDia.obtenerItem() != null && cmbMes.obtenerItem() != null) {
                        setEdad(obtenerFecha());
                    }
                } catch (Exception e) {
                }
            }
        });

        LocalDate date = LocalDate.now();

        // Years run from 1920 to the current year, so a stored year maps to index year - 1920; for
        // example, 1985 gets index 65.
        cmbAnio = new ComboUIPanel("", crearItemsCombo(1920, date.getYear()));
        cmbAnio.setListener(new ActionListener() {
            //AL seleccionar el combo de anio se calcula la edad 
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    if (cmbAnio.obtenerItem() != null && cmbDia.obtenerItem() != null && cmbMes.obtenerItem() != null) {
                        setEdad(obtenerFecha());
                    }
                } catch (Exception e) {
                }
            }
        });

        // For a known date each combo is set by index, and the age is then computed directly from
        // the stored string.
        if (!persona.getFecha().equals("-")) {

            Integer dia, mes, anio;
            dia = NumberUtils.toInt(persona.getFecha().substring(8));
            mes = NumberUtils.toInt(persona.getFecha().substring(5, 7));
            anio = NumberUtils.toInt(persona.getFecha().substring(0, 4));

            cmbDia.setIndice(dia - 1);
            cmbMes.setIndice(mes - 1);
            cmbAnio.setIndice(anio - 1920);

            setEdad(persona.getFecha());

        }

        pnlDiaMesAnio = new JPanel(new GridLayout(1, 3));

        pnlDiaMesAnio.add(cmbDia);
        pnlDiaMesAnio.add(cmbMes);
        pnlDiaMesAnio.add(cmbAnio);

        pnlFecha.add(titulo, BorderLayout.NORTH);
        pnlFecha.add(pnlDiaMesAnio);

    }

    /**
     * Builds boxed Integer items from inf to sup inclusive, which obtenerFecha later casts back;
     * an inf above sup gives an empty array.
     */
    private Object[] crearItemsCombo(Integer inf, Integer sup) {
        ArrayList<Integer> items = new ArrayList<Integer>();
        for (int i = inf; i <= sup; i++) {
            items.add(i);
        }
        return items.toArray();
    }

    /**
     * Joins the combo values into AAAA-MM-DD, zero-padding day and month below 10: year Y, month
     * 3, day 5 gives "Y-03-05". Returns "-" when any combo is empty, the same placeholder setEdad
     * and the constructor recognise.
     */
    public String obtenerFecha() throws Exception {

        StringBuilder temp = new StringBuilder();

        if (cmbAnio.obtenerItem() != null && cmbDia.obtenerItem() != null && cmbMes.obtenerItem() != null) {
            Integer anio = (Integer) cmbAnio.obtenerItem();
            Integer dia = (Integer) cmbDia.obtenerItem();
            Integer mes = (Integer) cmbMes.obtenerItem();

            String day = "", month = "";

            if (dia < 10) {
                day = "0" + dia;
            } else {
                day = "" + dia;
            }
            if (mes < 10) {
                month = "0" + mes;
            } else {
                month = "" + mes;
            }

            temp.append(anio);
            temp.append("-");
            temp.append(month);
            temp.append("-");
            temp.append(day);

            return temp.toString();
        }
        return "-";
    }

    /**
     * "-" maps to -1; any other text must parse as an integer, otherwise parseInt throws
     * NumberFormatException, which the throws clause lets through.
     */
    public Integer obtenerEdad() throws Exception {
        if (txtEdad.obtenerTexto().equals("-")) {
            return -1;
        } else {
            return Integer.parseInt(txtEdad.obtenerTexto());
        }
    }

    /**
     * No selection maps to the "-" placeholder.
     */
    public String obtenerSexo() throws Exception {

        if (cmbSexo.obtenerItem() == null) {
            return "-";
        } else {
            return (String) cmbSexo.obtenerItem();
        }

    }

}
