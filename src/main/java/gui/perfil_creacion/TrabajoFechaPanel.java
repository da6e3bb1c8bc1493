/*
 * Collects an occupation, an elector key and a birth date chosen from day, month and year combos,
 * and returns the date as a zero-padded year-month-day string. Whenever a combo fires and all
 * three have a selection, the date string is passed to the shared CorreoEdadPanel through setEdad,
 * so its age follows the chosen date.
 */
package gui.perfil_creacion;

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

public class TrabajoFechaPanel extends JPanel {
    private JPanel pnlFecha;
    private JPanel pnlDiaMesAnio;

    private ComboUIPanel cmbDia;
    private ComboUIPanel cmbMes;
    private ComboUIPanel cmbAnio;

    private TextUIPanel txtOcupacion;
    private TextUIPanel txtElector;

    public TrabajoFechaPanel(CorreoEdadPanel pnlCorreoEdad) {
        super.setLayout(new GridLayout(1, 3, 15, 0));
        super.setBackground(Color.WHITE);

        pnlFecha = new JPanel(new BorderLayout());
        pnlFecha.setBackground(Color.WHITE);
        JLabel titulo = new JLabel("Fecha de nacimiento (DD-MM-AAAA)");
        titulo.setFont(new Font(Font.DIALOG, Font.BOLD, 15));

        cmbDia = new ComboUIPanel("",crearItemsCombo(1, 31));
        // The handler reads the combo fields only when it fires, so it can name cmbMes and cmbAnio
        // before they are assigned here; any exception, including one thrown by setEdad, is
        // swallowed silently.
        cmbDia.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    if (cmbAnio.obtenerItem() != null && cmbDia.obtenerItem() != null &&  cmbMes.obtenerItem() != null)
                        pnlCorreoEdad.setEdad(obtenerFecha());
                } catch(Exception e) { }
            }
        });

        // Same check as the day handler, so changing only the month updates the age once a day and
        // a year are also selected.
        cmbMes = new ComboUIPanel("",crearItemsCombo(1, 12));
        cmbMes.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    if (cmbAnio.obtenerItem() != null && cmbDia.obtenerItem() != null &&  cmbMes.obtenerItem() != null)
                        pnlCorreoEdad.setEdad(obtenerFecha());
                } catch(Exception e) { }
            }
        });

        LocalDate date = LocalDate.now();
        // Years run from 1920 to the current year inclusive, with the current year read once when
        // the panel is built.
        cmbAnio = new ComboUIPanel("", crearItemsCombo(1920, date.getYear()));
        cmbAnio.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    if (cmbAnio.obtenerItem() != null && cmbDia.obtenerItem() != null &&  cmbMes.obtenerItem() != null)
                        pnlCorreoEdad.setEdad(obtenerFecha());
                } catch(Exception e) { }
            }
        });

        txtOcupacion = new TextUIPanel("Ocupacion");
        txtElector   = new TextUIPanel("Clave de elector");

        pnlDiaMesAnio = new JPanel(new GridLayout(1, 3));
        pnlDiaMesAnio.add(cmbDia);
        pnlDiaMesAnio.add(cmbMes);
        pnlDiaMesAnio.add(cmbAnio);

        pnlFecha.add(titulo, BorderLayout.NORTH);
        pnlFecha.add(pnlDiaMesAnio);

        super.add(txtOcupacion);
        super.add(txtElector);
        super.add(pnlFecha);
    }

    public String obtenerOcupacion() throws Exception   { return txtOcupacion.obtenerTexto(); }
    public String obtenerElector() throws Exception     { return txtElector.obtenerTexto(); }
    /**
     * Example: year 1985, month 3 and day 7 give "1985-03-07"; a day or month below 10 gets a
     * leading zero. If any combo has no selection, the result is "-". The casts rely on the items
     * being the Integers made by crearItemsCombo.
     */
    public String obtenerFecha() throws Exception {
        StringBuilder temp = new StringBuilder();
        if(cmbAnio.obtenerItem() != null && cmbDia.obtenerItem() != null &&  cmbMes.obtenerItem() != null) {
            Integer anio = (Integer) cmbAnio.obtenerItem();
            Integer dia = (Integer) cmbDia.obtenerItem();
            Integer mes = (Integer) cmbMes.obtenerItem();
            String day = "";
            String month = "";
            if(dia < 10) {
                day = "0" + dia;
            } else {
                day = ""+dia;
            }
            if(mes < 10) {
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
     * Clears all five inputs; the age shown in CorreoEdadPanel is not reset here.
     */
    public void clear() {
        cmbDia.clear();
        cmbMes.clear();
        cmbAnio.clear();
        txtOcupacion.clear();
        txtElector.clear();
    }

    /**
     * Boxes every whole number from inf to sup inclusive, so 1 and 12 give the twelve items 1
     * through 12, and an inf above sup gives an empty array. The items are Integer objects, which
     * obtenerFecha casts back.
     */
    private Object [] crearItemsCombo(Integer inf, Integer sup) {
        ArrayList<Integer> items = new ArrayList<Integer>();
        for(int i = inf; i <= sup; i++) {
            items.add(i);
        }
        return items.toArray();
    }

}
