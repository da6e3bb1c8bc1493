/*
 * Lays out one row of three columns: a start-date picker, an end-date picker, and a follow-up
 * program text field. Each picker is built from day, month and year combo boxes. The date getters
 * turn the three selected numbers into a year-month-day string, or return "-" when the date is
 * incomplete. clear resets the six combos and leaves the text field as it is.
 */
package gui.solicitud_creacion;

import gui.CustomComponents.ComboUIPanel;
import gui.CustomComponents.TextUIPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.time.LocalDate;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class FechasPanel extends JPanel{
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
    public TextUIPanel txtProgramaSeguimiento;
    
    public FechasPanel(){
        super.setLayout(new GridLayout(1,3,15,0));
        super.setBackground(Color.WHITE);
        
        pnlFechaInicial = new JPanel(new BorderLayout());
        pnlFechaInicial.setBackground(Color.WHITE);
        pnlFechaFinal = new JPanel(new BorderLayout());
        pnlFechaFinal.setBackground(Color.WHITE);
        
        JLabel titulo = new JLabel("Fecha de inicio (DD-MM-AAAA)");
        titulo.setFont(new Font("Dialog",Font.BOLD,15));
        JLabel titulo2 = new JLabel("Fecha de fin (DD-MM-AAAA)");
        titulo2.setFont(new Font("Dialog",Font.BOLD,15));
        
        cmbDia = new ComboUIPanel("",crearItemsCombo(1,31));
        cmbMes = new ComboUIPanel("",crearItemsCombo(1,12));
        // Year choices run from 1950 up to the current year, read from the system clock when the
        // panel is built.
        cmbAnio = new ComboUIPanel("",crearItemsCombo(1950,LocalDate.now().getYear()));
        
        cmbDia2 = new ComboUIPanel("",crearItemsCombo(1,31));
        cmbMes2 = new ComboUIPanel("",crearItemsCombo(1,12));
        cmbAnio2 = new ComboUIPanel("",crearItemsCombo(1950,LocalDate.now().getYear()));
                
        pnlDiaMesAnio = new JPanel(new GridLayout(1,3));
        pnlDiaMesAnio.add(cmbDia);
        pnlDiaMesAnio.add(cmbMes);
        pnlDiaMesAnio.add(cmbAnio);
        
        pnlDiaMesAnio2 = new JPanel(new GridLayout(1,3));
        pnlDiaMesAnio2.add(cmbDia2);
        pnlDiaMesAnio2.add(cmbMes2);
        pnlDiaMesAnio2.add(cmbAnio2);
        
        pnlFechaInicial.add(titulo,BorderLayout.NORTH);
        pnlFechaInicial.add(pnlDiaMesAnio);
        pnlFechaFinal.add(titulo2,BorderLayout.NORTH);
        pnlFechaFinal.add(pnlDiaMesAnio2);
        
        txtProgramaSeguimiento = new TextUIPanel("Programa de seguimiento: ");
        
        super.add(pnlFechaInicial);
        super.add(pnlFechaFinal);
        super.add(txtProgramaSeguimiento);
    }
    
    public String obtenerPrograma() throws Exception{
        return txtProgramaSeguimiento.obtenerTexto();
    }
    
    /**
     * Returns "-" when any of the three combos has no selection, so callers get either a full date
     * or "-". Otherwise day and month are zero-padded to two digits: day 7, month 3, year 1999
     * gives "1999-03-07", while day 12 stays "12".
     */
    public String obtenerFechaInicial() throws Exception{
        StringBuilder temp = new StringBuilder();
        if(cmbAnio.obtenerItem() == null || cmbDia.obtenerItem() == null || cmbMes.obtenerItem() == null) return "-";
        
        // The casts rely on crearItemsCombo having filled these combos with Integer values.
        Integer anio = (Integer)cmbAnio.obtenerItem();
        Integer dia = (Integer)cmbDia.obtenerItem();
        Integer mes = (Integer)cmbMes.obtenerItem();
        
        String day = String.valueOf(dia);
        String month = String.valueOf(mes);
        
        if(dia < 10)day = "0"+dia;
        if(mes < 10)month = "0"+mes;
        
        temp.append(anio).append("-").append(month).append("-").append(day);
        return temp.toString();
    }
    
    /**
     * Same steps as obtenerFechaInicial, applied to the end-date combos.
     */
    public String obtenerFechaFinal() throws Exception{
        StringBuilder temp = new StringBuilder();
        if(cmbAnio2.obtenerItem() == null || cmbDia2.obtenerItem() == null || cmbMes2.obtenerItem() == null) return "-";
        
        Integer anio = (Integer)cmbAnio2.obtenerItem();
        Integer dia = (Integer)cmbDia2.obtenerItem();
        Integer mes = (Integer)cmbMes2.obtenerItem();
        
        String day = String.valueOf(dia);
        String month = String.valueOf(mes);
        
        if(dia < 10)day = "0"+dia;
        if(mes < 10)month = "0"+mes;
        
        temp.append(anio).append("-").append(month).append("-").append(day);
        return temp.toString();
    }

    public void clear(){
        cmbDia.clear();
        cmbMes.clear();
        cmbAnio.clear();
        
        cmbDia2.clear();
        cmbMes2.clear();
        cmbAnio2.clear();
    }
    
    /**
     * Builds boxed Integer items from inf to sup inclusive, for example (1, 12) gives twelve items
     * 1 to 12; when inf is greater than sup the array is empty.
     */
    private Object[] crearItemsCombo(Integer inf,Integer sup){
        ArrayList<Integer> items = new ArrayList<>();
        for(int i = inf; i <= sup; i++){
            items.add(i);
        }
        return items.toArray();
    }
}
