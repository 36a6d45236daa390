<?xml version="1.0"?>
<!-- Activity log: the entries of the chosen window (times in ms, shown by ns_convertTime), the
     filter, sort links, and the export form and delete link when the page is asked for them. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:xpath="xalan://org.apache.xalan.xpath.XPath" exclude-result-prefixes="xpath">
  <xsl:output method="html"/>
  <xsl:variable name="count" select="//Records[not(*)]"/>
  <xsl:variable name="level"><xsl:if test="//LogLevel = 1">adv</xsl:if><xsl:if test="//LogLevel != 1">basic</xsl:if></xsl:variable>
  <xsl:variable name="flags"><xsl:if test="//Export">&amp;export=true</xsl:if><xsl:if test="//Delete">&amp;delete=true</xsl:if></xsl:variable>
  <xsl:template match="/">
    <html><body><h2>Activity Log</h2>
      <p>From <xsl:value-of select="xpath:call('ns_convertTime', '1', string(//From))"/>
        to <xsl:value-of select="xpath:call('ns_convertTime', '1', string(//To))"/></p>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.ReportWebPlugin"/>
        <input type="hidden" name="sort" value="{//SortType}"/>
        <input type="hidden" name="order" value="{//sortOrder}"/>
        <xsl:if test="//Export"><input type="hidden" name="export" value="true"/></xsl:if>
        <xsl:if test="//Delete"><input type="hidden" name="delete" value="true"/></xsl:if>
        From (ms): <input type="text" name="from" value="{//From}"/>
        To (ms): <input type="text" name="to" value="{//To}"/>
        Records: <input type="text" name="record" value="{$count}" size="5"/>
        <select name="loglevel"><option value="basic">Basic</option>
          <option value="adv"><xsl:if test="$level = 'adv'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>Advanced</option></select>
        <input type="submit" value="Show"/>
      </form>
      <table border="1">
        <tr><th><xsl:call-template name="sort"><xsl:with-param name="type">ReportSortTypeTime</xsl:with-param><xsl:with-param name="label">Time</xsl:with-param></xsl:call-template></th>
          <th><xsl:call-template name="sort"><xsl:with-param name="type">ReportSortTypeKind</xsl:with-param><xsl:with-param name="label">Kind</xsl:with-param></xsl:call-template></th>
          <th><xsl:call-template name="sort"><xsl:with-param name="type">ReportSortTypeUser</xsl:with-param><xsl:with-param name="label">User</xsl:with-param></xsl:call-template></th>
          <th>Message</th></tr>
        <xsl:for-each select="//Activity">
          <tr><td><xsl:value-of select="xpath:call('ns_convertTime', '1', string(Time))"/></td><td><xsl:value-of select="Type"/></td>
            <td><xsl:value-of select="UserID"/></td><td><xsl:value-of select="Message"/></td></tr>
        </xsl:for-each>
      </table>
      <xsl:if test="not(//Activity)"><p>No activity.</p></xsl:if>
      <xsl:if test="//Export">
        <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.ExportActivityWebPlugin">
          <input type="hidden" name="from" value="{//From}"/><input type="hidden" name="to" value="{//To}"/>
          <input type="hidden" name="record" value="{$count}"/><input type="hidden" name="loglevel" value="{$level}"/>
          <input type="submit" value="Export to a file"/>
        </form>
      </xsl:if>
      <xsl:if test="//Delete"><p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.DeleteActivity1WebPlugin">Delete activity history</a></p></xsl:if>
    </body></html>
  </xsl:template>
  <!-- a column heading that sorts by its type; again on the sorted column reverses the order -->
  <xsl:template name="sort">
    <xsl:param name="type"/><xsl:param name="label"/>
    <xsl:variable name="order"><xsl:choose>
      <xsl:when test="//SortType = $type and //sortOrder = 'ascending'">descending</xsl:when>
      <xsl:otherwise>ascending</xsl:otherwise></xsl:choose></xsl:variable>
    <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ReportWebPlugin&amp;sort={$type}&amp;order={$order}&amp;from={//From}&amp;to={//To}&amp;record={$count}&amp;loglevel={$level}{$flags}"><xsl:value-of select="$label"/></a>
  </xsl:template>
</xsl:stylesheet>
