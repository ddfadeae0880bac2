/*
 * Models one flowchart node, either a rectangular activity or a diamond-shaped decision, and
 * handles its geometry, selection, drawing and plain-text persistence. The constructor derives the
 * shape from a centre point: a top-left corner and size for activities, four vertices for
 * decisions. It also draws a unique ID from a static set shared by every instance. draw paints the
 * shape, its centred text and its ID into a Graphics2D. saveTo writes one value per line, and
 * loadFrom must read those lines back in exactly the same order.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Random;

public class ChartObj {

    private String id;
    private String obj_type;
    private String text;
    private Point location;
    /**
     * Both shape kinds share this centre; draw centres the node text on it, so it must agree with
     * x1/y1 or with the diamond vertices.
     */
    private int xcentre=0;
    private int ycentre=0;
    private boolean selected;

    private Color obj_color;
    private Color text_color;

    private ArrayList<TransitionObj> incidentEdges;
    /**
     * Static, so IDs are unique across all nodes in the program; nothing in this class ever
     * removes an entry, so IDs of deleted or reloaded nodes stay reserved.
     */
    private static java.util.HashSet<String> ids = new java.util.HashSet<String>(); // les ID donnes ou lus

    //Rectangle
    private int w_activity;
    private int h_activity;
    /**
     * x1/y1 are the top-left corner of an activity rectangle; decisions do not use them.
     */
    private int x1;
    private int y1;

    //Losange (sommets gauche, haut, droite, bas)
    private Point p1;
    private Point p2;
    private Point p3;
    private Point p4;

    private int w_decision;
    private int h_decision;

    /**
     * Used by loadFrom, which fills the fields one by one; only the edge list is created here, so
     * the colours stay null and the text stays null until set.
     */
    public ChartObj()
    {
        this.incidentEdges = new ArrayList<TransitionObj>();
    }


    /**
     * Any type other than ACTIVITY_OBJ gets the diamond geometry and a "D" ID.
     */
    public ChartObj(String obj_type, Point location)
    {
        this.obj_type = obj_type;
        this.text = "none";
        this.location = location;
        this.xcentre = (int)location.getX();
        this.ycentre = (int)location.getY();
        this.selected = false;
        this.obj_color = Color.BLACK;
        this.text_color = Color.BLACK;
        this.incidentEdges = new ArrayList<TransitionObj>();

        if (this.obj_type.equals("ACTIVITY_OBJ"))
        {
            this.w_activity = 240;
            this.h_activity = 60;
            // Centre (300,200) with the default 240x60 size gives a top-left corner of (180,170).
            this.x1=this.xcentre - this.w_activity/2;
            this.y1=this.ycentre - this.h_activity/2;
            this.id = generateObjUD("A");
        }
        else
        {
            this.w_decision = 100;
            this.h_decision = 100;

            p1 = new Point();
            p2 = new Point();
            p3 = new Point();
            p4 = new Point();
            // Centre (200,150) with the default 100x100 size gives the vertices (150,150),
            // (200,100), (250,150) and (200,200).
            p1.setLocation(xcentre- this.w_decision/2,this.ycentre);
            p2.setLocation(xcentre,ycentre- this.h_decision/2);
            p3.setLocation(xcentre+ this.w_decision/2,this.ycentre);
            p4.setLocation(xcentre,ycentre+ this.h_decision/2);
            this.id = generateObjUD("D");

        }

    }

    public void addIncidentEdge(TransitionObj obj)
    {
        this.incidentEdges.add(obj);
    }

    public  ArrayList<TransitionObj> incidentEdges()
    {
        return incidentEdges;
    }

    /**
     * Picks a random start, then walks upward until the prefixed ID is not yet in the shared set;
     * Set.add both tests and reserves it in one step, so the returned ID is already recorded.
     */
    public  String generateObjUD(String type)
    {
        int max = 100;
        int min = 1;

        Random randomNum = new Random();

        // nextInt(100) yields 0..99, so the start is 1..100; if A37 is taken, A38 is tried next,
        // so numbers can go past 100.
        int id=min + randomNum.nextInt(max);
        while (!ids.add(type + id)) id++; // un ID deja donne

        String tmp = type + Integer.toString(id);
        return tmp;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void toggleSelected()
    {
        selected =! selected;
    }
    public void setSelected(boolean val)
    {
        selected =val;
    }

    public void setUnSelected(boolean val)
    {
        selected=val;
    }

    /**
     * Also records the ID in the shared set, so loaded IDs block generateObjUD from issuing them
     * again.
     */
    public void setID(String val)
    {
        this.id=val;
        ids.add(val);
    }

    public String getID()
    {
        return this.id;
    }

    public void setObjType(String val)
    {
        this.obj_type=val;
    }

    public String getObjType()
    {
        return this.obj_type;
    }

    public void setX1(int val)
    {
        this.x1=val;
    }

    public int getX1()
    {
        return this.x1;
    }

    public void setY1(int val)
    {
        this.y1=val;
    }

    public int getY1()
    {
        return this.y1;
    }



    public void setWidth_Activity(int val)
    {
        this.w_activity=val;
    }

    public int getWidth_Activity()
    {
        return this.w_activity;
    }

    public void setHeight_Activity(int val)
    {
        this.h_activity=val;
    }

    public int getHeight_Activity()
    {
        return this.h_activity;
    }


    public void setWidth_Decision(int val)
    {
        this.w_decision=val;
    }

    public int getWidth_Decision()
    {
        return this.w_decision;
    }

    public void setHeight_Decision(int val)
    {
        this.h_decision=val;
    }

    public int getHeight_Decision()
    {
        return this.h_decision;
    }

    public void setCentreX(int val)
    {
        this.xcentre=val;
    }

    public void setCentreY(int val)
    {
        this.ycentre=val;
    }

    /**
     * Recomputes the centre from the corner, for example x1=180 with width 240 gives 300; call it
     * after moving or resizing so the text stays centred.
     */
    public void setCentreX_Activity()
    {
        this.xcentre= this.x1 + this.w_activity/2;
    }

    public int getCentreX_Activity()
    {
        return this.xcentre;
    }

    public void setCentreY_Activity()
    {
        this.ycentre= this.y1 + this.h_activity/2;
    }

    public int getCentreY_Activity()
    {
        return this.ycentre;
    }

    public void setCentreX_Decision(int val)
    {
        this.xcentre=val;
    }

    public void setCentreY_Decision(int val)
    {
        this.ycentre=val;
    }

    public Point getP1()
    {
        return p1;
    }

    public Point getP2()
    {
        return p2;
    }

    public Point getP3()
    {
        return p3;
    }

    public Point getP4()
    {
        return p4;
    }


    public void setP1(Point pval)
    {
        this.p1 = pval;
    }

    public  void setP2(Point pval)
    {
        this.p2 = pval;
    }

    public  void setP3(Point pval)
    {
        this.p3 = pval;
    }

    public  void setP4(Point pval)
    {
        this.p4 = pval;
    }

    public void set_obj_color(Color c)
    {
        this.obj_color=c;
    }

    public Color get_obj_color()
    {
        return this.obj_color;
    }


    public void set_text_color(Color c)
    {
        this.text_color=c;
    }

    public Color get_text_color()
    {
        return this.text_color;
    }

    /**
     * Rectangle containment includes the left and top edges but not the right and bottom ones, and
     * it tests the stored h_activity, not the taller frame that draw may paint.
     */
    public boolean contains_Activity(Point2D p)
    {
        Rectangle r = new Rectangle(this.x1,this.y1,this.w_activity,this.h_activity);
        return r.contains(p);
    }


    /**
     * The text is drawn with the current font, and the ID label with a 10-point font before the
     * original font is put back. The colour set here is left on the Graphics2D afterwards.
     */
    public void draw(Graphics2D g2)
    {

        int widthInPixels=0;
        int heightInPixels=0;
        int cpt_ligne=0;
        int x=0,y=0;
        Font currentFont = g2.getFont();
        FontMetrics fm = g2.getFontMetrics(currentFont);

        if (this.selected)
            g2.setColor(Color.RED);
        else
            g2.setColor(Color.BLACK);

        if (this.obj_type.equals("ACTIVITY_OBJ"))
        {
            // The -1 limit keeps trailing empty lines, so "a\n" counts as two lines and enlarges
            // the frame.
            String[] lines = this.text.split("\\r?\\n", -1);
            for (String line : lines)
            {
                cpt_ligne=cpt_ligne+1;
            }

            if (cpt_ligne!=1)//plusieurs lignes
            {
                String longestString= getLongestString(lines);
                widthInPixels = fm.stringWidth(longestString);
                heightInPixels = fm.getHeight();

                for (int i = 0;i < cpt_ligne; i++)
                {
                    if (i==0)
                    {
                        // The block is centred horizontally by the longest line in characters;
                        // with h=60 and a font height of 15, delta_y is 22 and the first baseline
                        // is y1+37.
                        int delta_x = (w_activity - widthInPixels) / 2;
                        int delta_y = (h_activity - heightInPixels) / 2;
                        x = x1 + delta_x;
                        y = y1 + delta_y + heightInPixels;
                        g2.drawString(lines[i], x, y);
                    }
                    else
                    {
                        y = y + heightInPixels;
                        g2.drawString(lines[i], x, y);
                    }
                }

                //adapter la hauteur du cadre en fonction du nombre de lignes
                int new_h = (y + 30) - y1;

                // With three lines the last baseline is y1+67, so the frame is 97 tall; h_activity
                // itself is left unchanged.
                Rectangle2D rect_obj = new Rectangle2D.Double(x1, y1, w_activity, new_h);
                g2.draw(rect_obj);
            }
            else
            {
                widthInPixels = fm.stringWidth(this.text);
                heightInPixels = fm.getHeight();
                // A single line is centred on xcentre/ycentre; the baseline sits half a font
                // height below the centre.
                x=xcentre - widthInPixels/2;
                y=ycentre + heightInPixels/2;
                g2.drawString(this.text, x, y);
                Rectangle2D rect_obj = new Rectangle2D.Double(x1, y1, w_activity, h_activity);
                g2.draw(rect_obj);
            }
            currentFont = new Font("Arial", Font.PLAIN, 10);
            g2.setFont(currentFont);
            // The ID label sits 10 pixels right of the frame, with its baseline on the top edge.
            g2.drawString(this.id, x1 + w_activity + 10 , y1);
            // fm was taken from the font that was active on entry, so this restores it.
            g2.setFont(fm.getFont());
        }

        if (this.obj_type.equals("DECISION_OBJ"))
        {

            // Draws the outline p1 to p2 to p3 to p4 and back; a node with any type other than the
            // two named ones paints nothing.
            g2.drawLine( (int)p1.getX(), (int)p1.getY(),(int)p2.getX(),(int)p2.getY() );
            g2.drawLine( (int)p2.getX(), (int)p2.getY(),(int)p3.getX(),(int)p3.getY() );
            g2.drawLine( (int)p3.getX(), (int)p3.getY(),(int)p4.getX(),(int)p4.getY() );
            g2.drawLine( (int)p4.getX(), (int)p4.getY(),(int)p1.getX(),(int)p1.getY() );


            widthInPixels = fm.stringWidth(this.text);
            heightInPixels = fm.getHeight();
            x=this.xcentre - widthInPixels/2;
            y=this.ycentre + heightInPixels/2;
            g2.drawString(this.text, x, y);
            currentFont = new Font("Arial", Font.PLAIN, 10);
            g2.setFont(currentFont);
            // The label goes a quarter of the width plus 10 pixels right of the top vertex, and a
            // quarter of the height below it.
            g2.drawString(this.id, p2.x+this.w_decision/4 +10, p2.y+this.h_decision/4);
            g2.setFont(fm.getFont());
        }

    }

    /**
     * Compares by character count; ties keep the first line, and an empty array or one with only
     * empty strings returns "".
     */
    public String getLongestString(String[] array) {
        int maxLength = 0;
        String longestString = "";
        for (String s : array) {
            if (s.length() > maxLength) {
                maxLength = s.length();
                longestString = s;
            }
        }
        return longestString;
    }

    public void setText(String val)
    {
        this.text=val;
    }

    public String getText()
    {
        return this.text;
    }

    public void saveTo(PrintWriter aFile)
    {
        aFile.println(this.id);
        // Backslashes are doubled first, so the backslashes added for \r and \n are not doubled
        // again. This keeps the text on one line: "a" + newline + "b" is written as a\nb.
        aFile.println(this.text.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n"));
        aFile.println(this.obj_type);

        // Activities write four numbers (corner and size); any other type writes size then four
        // vertex pairs, ten numbers in all.
        if (this.obj_type.equals("ACTIVITY_OBJ"))
        {
            aFile.println(Integer.toString(this.x1));
            aFile.println(Integer.toString(this.y1));
            aFile.println(Integer.toString(this.w_activity));
            aFile.println(Integer.toString(this.h_activity));
        }
        else
        {
            aFile.println(Integer.toString(this.w_decision));
            aFile.println(Integer.toString(this.h_decision));
            aFile.println(Integer.toString(this.getP1().x));
            aFile.println(Integer.toString(this.getP1().y));
            aFile.println(Integer.toString(this.getP2().x));
            aFile.println(Integer.toString(this.getP2().y));
            aFile.println(Integer.toString(this.getP3().x));
            aFile.println(Integer.toString(this.getP3().y));
            aFile.println(Integer.toString(this.getP4().x));
            aFile.println(Integer.toString(this.getP4().y));
        }
        // The centre and the selection flag come last for both kinds; loadFrom depends on this
        // exact line order.
        aFile.println(xcentre);
        aFile.println(ycentre);
        aFile.println(this.selected);
    }

    /**
     * Reads back the lines written by saveTo. At end of input readLine returns null, which makes
     * split throw a NullPointerException or parseInt throw a NumberFormatException. The edge list
     * starts empty.
     */
    public static ChartObj loadFrom(BufferedReader aFile) throws IOException
    {
        ChartObj obj = new ChartObj();
        obj.setID(aFile.readLine());
        // The regex matches two literal backslashes. The saved text \\n (from an original
        // backslash followed by n) splits into "" and "n", which the join turns back into
        // backslash-n, not a newline.
        String[] parts = aFile.readLine().split("\\\\\\\\", -1); // une barre oblique est ecrite deux fois
        // Only the unescaping of \n and \r happens inside each piece, so the doubled backslashes
        // removed by the split cannot form a false escape.
        for (int i = 0; i < parts.length; i++) parts[i] = parts[i].replace("\\n", "\n").replace("\\r", "\r");
        obj.setText(String.join("\\", parts));
        obj.setObjType(aFile.readLine());
        if (obj.getObjType().equals("ACTIVITY_OBJ"))
        {
            obj.setX1(Integer.parseInt(aFile.readLine()));
            obj.setY1(Integer.parseInt(aFile.readLine()));
            obj.setWidth_Activity(Integer.parseInt(aFile.readLine()));
            obj.setHeight_Activity(Integer.parseInt(aFile.readLine()));

        }
        else
        {
            obj.setWidth_Decision(Integer.parseInt(aFile.readLine()));
            obj.setHeight_Decision(Integer.parseInt(aFile.readLine()));
            Point pt = new Point();
            int x = Integer.parseInt(aFile.readLine());
            int y = Integer.parseInt(aFile.readLine());
            pt.x = x;
            pt.y = y;

            obj.setP1(pt);
            x = Integer.parseInt(aFile.readLine());
            y = Integer.parseInt(aFile.readLine());
            pt = new Point();
            pt.x = x;
            pt.y = y;
            obj.setP2(pt);
            x = Integer.parseInt(aFile.readLine());
            y = Integer.parseInt(aFile.readLine());
            pt = new Point();
            pt.x = x;
            pt.y = y;
            obj.setP3(pt);
            x = Integer.parseInt(aFile.readLine());
            y = Integer.parseInt(aFile.readLine());
            pt = new Point();
            pt.x = x;
            pt.y = y;
            obj.setP4(pt);
        }
            // The centre is taken from the file rather than recomputed from the corner or
            // vertices.
            obj.setCentreX(Integer.parseInt(aFile.readLine()));
            obj.setCentreY(Integer.parseInt(aFile.readLine()));
            // Boolean.valueOf gives false for anything other than "true", ignoring case.
            obj.setSelected(Boolean.valueOf(aFile.readLine()));
        return obj;
    }



}
