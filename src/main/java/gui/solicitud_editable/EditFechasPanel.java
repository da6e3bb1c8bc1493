/*
 * Shows two day-month-year selectors, one for a request's start date and one for its end date,
 * preloaded from the Solicitud passed in. Dates are stored as yyyy-MM-dd strings, and the string
 * "-" means there is no date. The constructor splits a stored string into combo indexes. The two
 * obtener methods rebuild the same yyyy-MM-dd form from the combos, or return "-", so strings read
 * from a request can be formatted back into the same shape.
 */
package gui.solicitud_editable;

import gui.CustomComponents.ComboUIPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.time.LocalDate;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import model.Solicitud;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Panel para editar las fechas de inicio y final de la solicitud. Si la solicitud
 * ya tiene una fecha registrada, sus recuadros se muestran con ella y deshabilitados.
 */
public class EditFechasPanel extends JPanel
{
    private JPanel pnlFechaInicial;
    private JPanel pnlFechaFinal;
    private JPanel pnlDiaMesAnio;
    private JPanel pnlDiaMesAnio2;
    private ComboUIPanel cmbDia;
    private ComboUIPanel cmbMes;
    private ComboUIPanel cmbAnio;
    private ComboUIPanel cmbDia2;
    private ComboUIPanel cmbMes2;
    private ComboUIPanel cmbAnio2;

    public EditFechasPanel(final Solicitud solicitud)
    {
        super.setLayout(new GridLayout(1, 2, 15, 0));
        super.setBackground(Color.WHITE);
        // Items are Integer objects, which is why the getters cast the selection to Integer. The
        // day list runs 1 to 31 for every month.
        cmbDia = new ComboUIPanel("", crearItemsCombo(1, 31));
        cmbMes = new ComboUIPanel("", crearItemsCombo(1, 12));
        // Years run from 1950 to the current year, and an item's index is year - 1950.
        cmbAnio = new ComboUIPanel("", crearItemsCombo(1950, LocalDate.now().getYear()));
        cmbDia2 = new ComboUIPanel("", crearItemsCombo(1, 31));
        cmbMes2 = new ComboUIPanel("", crearItemsCombo(1, 12));
        cmbAnio2 = new ComboUIPanel("", crearItemsCombo(1950, LocalDate.now().getYear()));

        // "-" is the marker for no date, the same value the getters return when a part is missing.
        // Any other string is read by fixed character positions as yyyy-MM-dd.
        if(!solicitud.getFecha_inicio().equals("-"))
        {
            // Worked example for "2019-03-07": substring(8) gives "07", so day 7 and index 6.
            // substring(5, 7) gives "03", so month 3 and index 2. substring(0, 4) gives 2019, so
            // index 69. A string under eight characters makes substring throw out of the
            // constructor, and NumberUtils.toInt yields 0 for text that is not a number.
            final Integer dia =  NumberUtils.toInt(solicitud.getFecha_inicio().substring(8));
            final Integer mes =  NumberUtils.toInt(solicitud.getFecha_inicio().substring(5, 7));
            final Integer anio =  NumberUtils.toInt(solicitud.getFecha_inicio().substring(0, 4));
            cmbDia.setIndice(dia - 1);
            cmbDia.deshabilitar();
            cmbMes.setIndice(mes - 1);
            cmbMes.deshabilitar();
            cmbAnio.setIndice(anio - 1950);
            cmbAnio.deshabilitar();
        }
        // Same parsing for the end date into the second set of combos. Each date is handled on its
        // own, so one can be preset while the other stays open.
        if(!solicitud.getFecha_final().equals("-"))
        {
            final Integer dia2 =  NumberUtils.toInt(solicitud.getFecha_final().substring(8));
            final Integer mes2 =  NumberUtils.toInt(solicitud.getFecha_final().substring(5, 7));
            final Integer anio2 =  NumberUtils.toInt(solicitud.getFecha_final().substring(0, 4));
            cmbDia2.setIndice(dia2 - 1);
            cmbDia2.deshabilitar();
            cmbMes2.setIndice(mes2 - 1);
            cmbMes2.deshabilitar();
            cmbAnio2.setIndice(anio2 - 1950);
            cmbAnio2.deshabilitar();
        }

        pnlFechaInicial = new JPanel(new BorderLayout());
        pnlFechaInicial.setBackground(Color.WHITE);
        pnlFechaFinal = new JPanel(new BorderLayout());
        pnlFechaFinal.setBackground(Color.WHITE);
        final JLabel titulo = new JLabel("Fecha de inicio (DD-MM-AAAA)");
        titulo.setFont(new Font("Dialog", Font.BOLD, 15));
        final JLabel titulo2 = new JLabel("Fecha de fin (DD-MM-AAAA)");
        titulo2.setFont(new Font("Dialog", Font.BOLD, 15));

        pnlDiaMesAnio = new JPanel(new GridLayout(1, 3));
        pnlDiaMesAnio.add(cmbDia);
        pnlDiaMesAnio.add(cmbMes);
        pnlDiaMesAnio.add(cmbAnio);
        pnlDiaMesAnio2 = new JPanel(new GridLayout(1, 3));
        pnlDiaMesAnio2.add(cmbDia2);
        pnlDiaMesAnio2.add(cmbMes2);
        pnlDiaMesAnio2.add(cmbAnio2);

        pnlFechaInicial.add(titulo, BorderLayout.NORTH);
        pnlFechaInicial.add(pnlDiaMesAnio);
        pnlFechaFinal.add(titulo2, BorderLayout.NORTH);
        pnlFechaFinal.add(pnlDiaMesAnio2);

        super.add(pnlFechaInicial);
        super.add(pnlFechaFinal);
    }

    /**
     * Método que obtiene la primera fecha de la solicitud.
     * @return Retorna un String que representa la fecha inicial de la misma.
     * @throws Exception Si ocurre una excepción/error la lanza al otro método.
     */
    public String obtenerFechaInicial() throws Exception
    {
        final StringBuilder temp = new StringBuilder();
        // If any of the three combos has no selected item, the whole date is reported as "-",
        // never as a partial date.
        if(cmbAnio.obtenerItem() == null || cmbDia.obtenerItem() == null || cmbMes.obtenerItem() == null)
        {
            return "-";
        }

        final Integer anio = (Integer) cmbAnio.obtenerItem();
        final Integer dia = (Integer) cmbDia.obtenerItem();
        final Integer mes = (Integer) cmbMes.obtenerItem();

        // Day and month are padded to two digits and the year is appended as is. Year 2019, month
        // 3, day 7 gives "2019-03-07", the layout the constructor parses. No check ties the day to
        // the month; the text is built from whatever is selected.
        String day = String.valueOf(dia);
        String month = String.valueOf(mes);

        if(dia < 10) {day = "0" + dia;}
        if(mes < 10) {month = "0" + mes;}

        temp.append(anio);
        temp.append("-");
        temp.append(month);
        temp.append("-");
        temp.append(day);

        return temp.toString();
    }

    /**
     * Método que obtiene la última fecha (cuando la persona terminó el servicio) de la solicitud.
     * @return Retorna un String que representa la fecha final de la solicitud.
     * @throws Exception Si ocurre una excepción/error la lanza al otro método.
     */
    public String obtenerFechaFinal() throws Exception
    {
        final StringBuilder temp = new StringBuilder();
        // Mirrors obtenerFechaInicial on the second set of combos.
        if(cmbAnio2.obtenerItem() == null || cmbDia2.obtenerItem() == null || cmbMes2.obtenerItem() == null)
        {
            return "-";
        }

        final Integer anio = (Integer) cmbAnio2.obtenerItem();
        final Integer dia = (Integer) cmbDia2.obtenerItem();
        final Integer mes = (Integer) cmbMes2.obtenerItem();

        String day = String.valueOf(dia);
        String month = String.valueOf(mes);

        if(dia < 10) {day = "0" + dia;}
        if(mes < 10) {month = "0" + mes;}

        temp.append(anio);
        temp.append("-");
        temp.append(month);
        temp.append("-");
        temp.append(day);

        return temp.toString();
    }

    /**
     * Empties all six combos, including any that were preset from a stored date.
     */
    public void clear()
    {
        cmbDia.clear();
        cmbMes.clear();
        cmbAnio.clear();
        cmbDia2.clear();
        cmbMes2.clear();
        cmbAnio2.clear();
    }

    /**
     * Returns the Integers from inf to sup with both ends included. For example, (1, 12) gives 12
     * items, and an inf greater than sup gives an empty array.
     */
    private Object[] crearItemsCombo(final Integer inf, final Integer sup)
    {
        final ArrayList<Integer> items = new ArrayList<Integer>();
        for(int i = inf; i <= sup; i++)
        {
            items.add(i);
        }
        return items.toArray();
    }
}
